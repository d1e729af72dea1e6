/*
 * Wraps a callback so focus is cleared, without forcing, before the callback runs, wherever a ()
 * -> Unit is expected.
 */
package app.login.phonenumber

import androidx.compose.ui.focus.FocusManager

/** Clears focus, then runs the callback. */
class HideKeyboardAndInvoke(
    private val keyboardController: FocusManager,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        keyboardController.clearFocus(false)
        onDone()
    }
}
