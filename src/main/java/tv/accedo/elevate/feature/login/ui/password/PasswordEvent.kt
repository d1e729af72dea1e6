/*
 * Defines the three actions that PasswordViewModel.processEvent dispatches, each carrying the data
 * its handler receives.
 */
package tv.accedo.elevate.feature.login.ui.password

import androidx.compose.ui.text.input.TextFieldValue as OtpValue

sealed interface PasswordEvent {
    /**
     * Holds the full TextFieldValue, so selection and composition travel with the typed text.
     */
    data class PasswordTextChanged(val textFieldValue: OtpValue) : PasswordEvent

    data class Login(val fullPhoneNumber: String) : PasswordEvent

    data class ForgotPassword(val phoneNumber: String, val countryCode: String) : PasswordEvent
}
