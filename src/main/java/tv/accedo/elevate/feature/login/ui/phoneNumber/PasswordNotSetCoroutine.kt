/*
 * Sends a one-time code request for the number typed in the login state. Success records the
 * number in the state and then emits OtpSent; failure records an authentication error.
 */
package tv.accedo.elevate.feature.login.ui.phoneNumber

import kotlinx.coroutines.flow.update
import login.model.PasswordError

/** For a number without a password: sends it a one-time code and moves on to the OTP step. */
class PasswordNotSetCoroutine(private val viewModel: LoginViewModel) {
    suspend fun invoke() {
        // The snapshot is taken before the request, so the number stored below is the one that was
        // sent, even if the field changes meanwhile.
        val state = viewModel.uiState.value
        val phone = state.userPhoneNumberTextFieldValue.text
        viewModel.loginRepository.getOtp(phone, state.countryCodeValue)
            .onSuccess {
                viewModel.uiState.update {
                    it.copy(fullNumber = state.countryCodeValue + phone, phoneNumber = phone, countryCode = state.countryCodeValue)
                }
                // This is emitted after the state update, so the OTP step already sees fullNumber
                // set.
                viewModel.sendEffect(PhoneNumberEffect.OtpSent)
            }
            .onFailure { error ->
                viewModel.uiState.update { it.copy(authError = error as? PasswordError ?: PasswordError.Unknown) }
            }
    }
}
