/*
 * Checks whether the entered phone number already has a password and routes the login flow on that
 * answer. If it does, the number and its parts are saved into uiState and a PasswordRequired
 * effect is sent. If not, PasswordNotSetCoroutine is launched with loading.
 */
package tv.accedo.elevate.feature.login.ui.phoneNumber

import login.model.PasswordError
import kotlinx.coroutines.flow.update

class CheckPasswordAndLoginCoroutine(private val viewModel: LoginViewModel) {
    suspend fun invoke() {
        val state = viewModel.uiState.value
        // Country code and number are joined with no separator, so "+964" and "7701234567" give
        // "+9647701234567".
        val fullNumber = state.countryCodeValue + state.userPhoneNumberTextFieldValue.text
        viewModel.startLoading()
        val result = viewModel.sessionRepository(fullNumber)
        result.onSuccess { isSet ->
            if (isSet) {
                val phone = state.userPhoneNumberTextFieldValue.text
                viewModel.uiState.update {
                    it.copy(
                        fullNumber = state.countryCodeValue + phone,
                        phoneNumber = phone,
                        countryCode = state.countryCodeValue
                    )
                }
                viewModel.sendEffect(PhoneNumberEffect.PasswordRequired)
            } else {
                // The account has no password yet
                viewModel.launchWithLoading { PasswordNotSetCoroutine(viewModel).invoke() }
            }
        }
        // On failure only authError is set; isError keeps whatever value it had.
        result.onFailure { error ->
            val errorType = if (error is PasswordError) error else PasswordError.Unknown
            viewModel.uiState.update {
                it.copy(authError = errorType)
            }

        }
    }
}
