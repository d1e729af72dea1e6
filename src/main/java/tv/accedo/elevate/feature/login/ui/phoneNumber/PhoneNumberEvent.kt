/*
 * The events the phone-number login screen sends to LoginViewModel.onEvent, which handles each
 * kind; OnUpdateIsLoginErrorState defaults its value to false.
 */
package tv.accedo.elevate.feature.login.ui.phoneNumber

import androidx.compose.ui.text.input.TextFieldValue

interface PhoneNumberEvent {
    data class OnUsernameTextChange(val textFieldValue: TextFieldValue) : PhoneNumberEvent
    data class OnCountryCodeChange(val code: String) : PhoneNumberEvent
    object OnLoginClick : PhoneNumberEvent
    data class OnUpdateIsLoginErrorState(val value: Boolean = false) : PhoneNumberEvent
}
