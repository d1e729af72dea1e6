/*
 * Submit handler that ignores calls while the password field is empty; otherwise it calls
 * loadingState.l(false) and then onSubmit.
 */
package tv.accedo.elevate.feature.login.ui.password

import b1.j_2
import login.password.ui.PasswordState

class PasswordSubmitAction(
    private val state: PasswordState,
    private val loadingState: j_2,
    private val onSubmit: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (state.userPasswordTextFieldValue.text.isNotEmpty()) {
            loadingState.l(false)
            onSubmit()
        }
    }
}
