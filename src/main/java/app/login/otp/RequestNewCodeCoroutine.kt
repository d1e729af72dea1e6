/*
 * Requests a new one-time code for the given number and country code and mirrors that request in
 * the view model's uiState. Loading is set before the repository call and cleared on both
 * outcomes.
 */
package app.login.otp

import kotlinx.coroutines.flow.update
import tv.accedo.elevate.feature.login.ui.otp.OtpValidationViewModel

internal suspend fun requestNewCode(
    viewModel: OtpValidationViewModel,
    phoneNumber: String,
    countryCode: String
) {
    viewModel.uiState.update { currentState ->
        currentState.copy(isOtpRequestLoading = true)
    }
    // On success the number counts as validated and any earlier error is cleared. On failure
    // validation is reset, and isOtpRequestSuccess keeps its old value.
    viewModel.authRepository.getOtp(phoneNumber, countryCode)
        .onSuccess { response ->
            viewModel.uiState.update { currentState ->
                currentState.copy(
                    isPhoneValidated = true,
                    isOtpRequestSuccess = true,
                    isOtpRequestLoading = false,
                    isOtpRequestError = false
                )
            }
        }
        .onFailure {
            viewModel.uiState.update { currentState ->
                currentState.copy(
                    isPhoneValidated = false,
                    isOtpRequestLoading = false,
                    isOtpRequestError = true
                )
            }
        }
}
