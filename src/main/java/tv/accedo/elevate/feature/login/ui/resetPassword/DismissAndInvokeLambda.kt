/*
 * Clears focus without forcing it, then runs onDismiss, so focus is released before the callback
 * runs.
 */
package tv.accedo.elevate.feature.login.ui.resetPassword

import androidx.compose.ui.focus.FocusManager

internal class DismissAndInvokeLambda(
    private val controller: FocusManager,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        controller.clearFocus(false)
        onDismiss.invoke()
    }
}
