/*
 * Starts loading, then asks the phone use case for password regex rules and stores either the
 * rules or a create password error in the view model state.
 */
package login.createpassword

import kotlinx.coroutines.flow.update
import login.model.PasswordError
import tv.accedo.elevate.feature.login.ui.createPassword.CreatePasswordViewModel

internal suspend fun fetchPasswordRules(viewModel: CreatePasswordViewModel) {
    viewModel.startLoading()

    val useCase = viewModel.phoneUseCase
    val response = useCase.getPasswordRegexRules()

    if (response.isSuccess) {
        val rules = response.getOrThrow()
        viewModel.state.update { it.copy(passwordRules = rules) }
    }

    // On failure the existing rules stay; only authError changes.
    if (response.isFailure) {
        viewModel.state.update { it.copy(authError = PasswordError.CreatePassword) }
    }
}
