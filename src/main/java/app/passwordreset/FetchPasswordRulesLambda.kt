/*
 * Loads the password rules through the view model's repository and stores them in its uiState, or
 * flags an error when the fetch fails.
 */
package app.passwordreset

import kotlinx.coroutines.flow.update
import login.model.PasswordInputError
import tv.accedo.elevate.feature.login.ui.resetPassword.ResetPasswordViewModel

class FetchPasswordRulesLambda(private val viewModel: ResetPasswordViewModel) {
    suspend operator fun invoke() {
        // This is called before the repository request, so it runs whether the fetch then succeeds
        // or fails.
        viewModel.startLoading()

        viewModel.passwordRepository.getPasswordRegexRules()
            .onSuccess { rules ->
                viewModel.uiState.update {
                    it.copy(passwordRules = rules)
                }
            }
            .onFailure {
                viewModel.uiState.update {
                    it.copy(isError = true, authError = PasswordInputError.LoginErrorDescription)
                }
            }
    }
}
