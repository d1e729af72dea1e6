/*
 * Forwards each new TextFieldValue from the password field to sink as a PasswordTextChanged event.
 */
package tv.accedo.elevate.feature.login.ui.password

import androidx.compose.ui.text.input.TextFieldValue

internal class PasswordChangedHandler(
    private val sink: (PasswordEvent) -> Unit,
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        sink(
            PasswordEvent.PasswordTextChanged(
                it,
            ),
        )
    }
}
