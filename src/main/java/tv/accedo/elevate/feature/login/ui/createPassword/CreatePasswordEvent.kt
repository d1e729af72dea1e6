/*
 * Actions the create-password screen sends to its view model: an edited password field or a
 * submit.
 */
package tv.accedo.elevate.feature.login.ui.createPassword

import androidx.compose.ui.text.input.TextFieldValue

sealed interface CreatePasswordEvent {

    data class PasswordChanged(val textFieldValue: TextFieldValue) : CreatePasswordEvent

    object SubmitEvent : CreatePasswordEvent
}
