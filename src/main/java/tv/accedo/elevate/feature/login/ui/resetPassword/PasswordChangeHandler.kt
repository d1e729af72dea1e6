/*
 * Adapts a text-field change callback into the event function by wrapping each new TextFieldValue
 * in a PasswordChanged event.
 */
package tv.accedo.elevate.feature.login.ui.resetPassword

import androidx.compose.ui.text.input.TextFieldValue
import kotlin.reflect.KFunction1

class PasswordChangeHandler(
    private val events: KFunction1<ResetPasswordEvent, Unit>,
) : (TextFieldValue) -> Unit {
    override fun invoke(textFieldValue: TextFieldValue) {
        events(ResetPasswordEvent.PasswordChanged(textFieldValue))
    }
}
