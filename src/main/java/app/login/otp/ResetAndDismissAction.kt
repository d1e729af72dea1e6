/*
 * On each invocation, clears focus without forcing it, then runs the callback, in that order.
 */
package app.login.otp

import androidx.compose.ui.focus.FocusManager

class ResetAndDismissAction(
    private val inputController: FocusManager,
    private val onResent: () -> Unit
) : () -> Unit {
    override fun invoke() {
        inputController.clearFocus(false)
        onResent()
    }
}
