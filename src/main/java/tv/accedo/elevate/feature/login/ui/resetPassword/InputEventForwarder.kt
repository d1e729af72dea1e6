/*
 * Wraps every TextFieldValue it receives in ConfirmPasswordChanged and passes it to eventSink,
 * which is cast to an event handler at call time.
 */
package tv.accedo.elevate.feature.login.ui.resetPassword

import androidx.compose.ui.text.input.TextFieldValue
import kotlin.reflect.KFunction

internal class InputEventForwarder(private val eventSink: KFunction<Unit>) : (TextFieldValue) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: TextFieldValue) {
        (eventSink as (ResetPasswordEvent) -> Unit)(ResetPasswordEvent.ConfirmPasswordChanged(it))
    }
}
