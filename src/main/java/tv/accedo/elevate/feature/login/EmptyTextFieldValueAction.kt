/*
 * A no-argument action that clears a text field by passing a new, empty TextFieldValue to the
 * callback.
 */
package tv.accedo.elevate.feature.login

import androidx.compose.ui.text.input.TextFieldValue

internal class EmptyTextFieldValueAction(
    private val onValueChange: (TextFieldValue) -> Unit
) : (() -> Unit) {
    override fun invoke() {
        onValueChange(TextFieldValue())
    }
}
