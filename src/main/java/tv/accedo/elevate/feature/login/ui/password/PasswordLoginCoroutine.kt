/*
 * Runs one password login attempt: it snapshots the view model state, turns loading on, calls
 * loginUseCase, then either records the password and sends a Success effect or writes an error
 * into uiState. Both result branches run before loading is stopped.
 */
package tv.accedo.elevate.feature.login.ui.password

import analytics.Analytics
import kotlinx.coroutines.flow.update
import login.model.PasswordError

class PasswordLoginCoroutine(
    private val viewModel: PasswordViewModel,
    private val password: String,
) {
    suspend fun invoke() {
        // The snapshot is taken before loading starts, so the password checked and saved later is
        // the text from this moment, even if the field changes during the call.
        val currentState = viewModel.observeState().value
        viewModel.startLoading()
        val pw = currentState.userPasswordTextFieldValue.text
        // A successful result carrying false means a wrong password, while a failed result is
        // mapped to an error below.
        val result = viewModel.loginUseCase(password, pw)
        result.onSuccess { success ->
            if (success) {
                Analytics.instance.trackEvent("login_password")
                viewModel.uiState.update {
                    it.copy(password = currentState.userPasswordTextFieldValue.text)
                }
                viewModel.sendEffect(PasswordEffect.Success)
            } else {
                Analytics.instance.trackEvent("incorrect_password_typed")
                viewModel.uiState.update {
                    it.copy(
                        isError = true,
                        authError = PasswordError.Incorrect,
                    )
                }
            }
        }
        result.onFailure { failure ->
            val errorType = if (failure is PasswordError) failure else PasswordError.Unknown
            viewModel.uiState.update {
                it.copy(
                    isError = true,
                    authError = errorType,
                )
            }
        }
        // Reached after whichever result branch ran, so loading ends for a correct password, a
        // wrong one and a failed call alike.
        viewModel.stopLoading()
    }
}
