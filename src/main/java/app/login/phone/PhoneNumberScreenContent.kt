/*
 * Renders the phone number field with a country code selector from the given state. It passes the
 * text value, both change callbacks, the whole state and the active flag straight through.
 */
package app.login.phone

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import tv.accedo.elevate.feature.login.PhoneNumberWithCountryCodeField

@Composable
fun PhoneNumberScreenContent(
    state: PhoneNumberState,
    onPhoneNumberChanged: (TextFieldValue) -> Unit,
    onCountryCodeChanged: (String) -> Unit,
    isActive: Boolean
) {
    PhoneNumberWithCountryCodeField(
        state.userPhoneNumberTextFieldValue,
        onPhoneNumberChanged,
        onCountryCodeChanged,
        state,
        isActive
    )
}
