/*
 * Immutable snapshot of the phone login form, covering input text, country choice, validation
 * flags, auth error, country list and provider. Every field has a default, so updates are made
 * through copy().
 */
package app.login.phone

import androidx.compose.ui.text.input.TextFieldValue
import country.CountryData
import login.model.PasswordError
import tv.accedo.elevate.domain.model.account.Provider

data class PhoneNumberState(
    val isPhoneNumberValidated: Boolean = false,
    val isSsoLoginError: Boolean = false,
    val userPhoneNumberTextFieldValue: TextFieldValue = TextFieldValue(""),
    val countryCodeValue: String = "",
    val isValidUsername: Boolean? = null,
    val isValidPassword: Boolean? = null,
    val fullNumber: String = "",
    val phoneNumber: String = "",
    val countryCode: String = "",
    val authError: PasswordError? = null,
    val countryData: List<CountryData> = emptyList(),
    val provider: Provider = Provider.UNKNOWN
) {
    companion object {
        /**
         * Built once with every default value, and used as the shared starting state.
         */
        val DEFAULT = PhoneNumberState()
    }
}
