/*
 * Turns a PhoneNumberState and its callbacks into a parameterless composable that renders
 * PhoneNumberWithCountryCodeField. The field shows the state's userPhoneNumberTextFieldValue, and
 * edits go to onOtpChanged.
 */
package app.login.phonenumber

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import app.login.phone.PhoneNumberState
import tv.accedo.elevate.feature.login.PhoneNumberWithCountryCodeField

/** Shows the phone number field for the captured state. */
class LoginFormLambda(
    private val state: PhoneNumberState,
    private val onOtpChanged: (TextFieldValue) -> Unit,
    private val onError: (String) -> Unit,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Because enabled is captured when the instance is built, switching the field on or off
        // needs a new instance.
        PhoneNumberWithCountryCodeField(
            userPhoneNumberTextFieldValue = state.userPhoneNumberTextFieldValue,
            onValueChange = onOtpChanged,
            onError = onError,
            state = state,
            enabled = enabled,
        )
    }
}
