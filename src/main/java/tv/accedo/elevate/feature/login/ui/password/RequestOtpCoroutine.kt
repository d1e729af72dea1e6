/*
 * Requests an OTP for the given phone and code through resetUseCase, keeping a separate OTP
 * loading flag on while the call runs. A result whose to field is non-empty is tracked and sent on
 * as a Failure effect, while an empty to or a failed call sets an error in uiState.
 */
package tv.accedo.elevate.feature.login.ui.password

import analytics.Analytics
import kotlinx.coroutines.flow.update
import login.model.PasswordError

class RequestOtpCoroutine(
    private val viewModel: PasswordViewModel,
    private val phone: String,
    private val code: String,
) {
    suspend fun invoke() {
        viewModel.uiState.update { it.copy(isOtpRequestLoading = true) }

        val result = viewModel.resetUseCase.getOtp(phone, code)
        result.onSuccess { success ->
            viewModel.uiState.update { it.copy(isOtpRequestLoading = false) }
            // An empty to counts as an error even though the call itself succeeded.
            if (success.to.isEmpty()) {
                viewModel.uiState.update {
                    it.copy(
                        isError = true,
                        authError = PasswordError.Unknown,
                    )
                }
            } else {
                Analytics.instance.trackEvent("Reset_password_otp")
                viewModel.sendEffect(PasswordEffect.Failure)
            }
        }
        result.onFailure { failure ->
            val errorType = if (failure is PasswordError) failure else PasswordError.Unknown
            viewModel.uiState.update {
                it.copy(
                    isError = true,
                    authError = errorType,
                    isOtpRequestLoading = false,
                )
            }
        }
    }
}
