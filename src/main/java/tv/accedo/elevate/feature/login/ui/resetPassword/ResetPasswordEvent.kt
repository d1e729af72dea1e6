/*
 * Defines the closed set of events the reset-password screen sends its view model: one submit
 * click and two field edits.
 */
package tv.accedo.elevate.feature.login.ui.resetPassword

import androidx.compose.ui.text.input.TextFieldValue

sealed interface ResetPasswordEvent {
    object SubmitClicked : ResetPasswordEvent
    data class PasswordChanged(val textFieldValue: TextFieldValue) : ResetPasswordEvent
    data class ConfirmPasswordChanged(val textFieldValue: TextFieldValue) : ResetPasswordEvent
}
