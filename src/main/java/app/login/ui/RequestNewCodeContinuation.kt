/*
 * Requests a new OTP for a phone number and country and records the outcome in the view model's UI
 * state: success marks the phone validated, and failure marks it invalid and flags a request
 * error.
 */
package app.login.ui

import kotlinx.coroutines.flow.update
import tv.accedo.elevate.feature.login.ui.otpResetPassword.OtpResetPasswordViewModel

suspend fun OtpResetPasswordViewModel.requestNewCode(
    phoneNumber: String,
    country: String,
) {
    // This is set before the call so that loading shows for the whole request.
    uiState.update { it.copy(isOtpRequestLoading = true) }
    getOtp.getOtp(phoneNumber, country)
        .onSuccess {
            uiState.update {
                it.copy(
                    isPhoneValidated = true,
                    isOtpRequestSuccess = true,
                    isOtpRequestLoading = false,
                    isOtpRequestError = false,
                )
            }
        }
        .onFailure {
            uiState.update {
                it.copy(
                    isPhoneValidated = false,
                    isOtpRequestLoading = false,
                    isOtpRequestError = true,
                )
            }
        }
}
