/*
 * Holds one country-code choice for the login view model and writes it into the shared uiState
 * flow when invoke runs. Fields other than the code and the error keep their values.
 */
package app.login.phone

import kotlinx.coroutines.flow.update
import tv.accedo.elevate.feature.login.ui.phoneNumber.LoginViewModel

/**
 * Sets the country code in the login UI state without suspending.
 */
class CountryCodeChangeCoroutine(private val viewModel: LoginViewModel, private val countryCode: String) {
    suspend fun invoke() {
        // update retries until its write wins, so the copy is rebuilt from the newest value; the
        // code replaces the old one and any earlier error is cleared.
        viewModel.uiState.update { it.copy(countryCodeValue = countryCode, authError = null) }
    }
}
