package tv.accedo.elevate.feature.login.ui.resetPassword

import login.model.PasswordInputError
import kotlinx.coroutines.flow.update

internal suspend fun submitNewPassword(viewModel: ResetPasswordViewModel, password: String) {
    // Loading begins before the request; launchWithLoading, which runs this
    // (ResetPasswordSubmitCollector), ends it on either path.
    viewModel.startLoading()

    val result = viewModel.validateUseCase.resetPassword(password)
    if (result.isSuccess) {
        // Logs out before emitting Success, so collectors react after the session has ended.
        viewModel.resetUseCase()
        viewModel.sendEffect(ResetPasswordEffect.Success)
    }

    // A failure keeps the user on the form and shows the generic login error description.
    if (result.isFailure) {
        viewModel.uiState.update { state ->
            state.copy(isError = true, authError = PasswordInputError.LoginErrorDescription)
        }
    }
}
