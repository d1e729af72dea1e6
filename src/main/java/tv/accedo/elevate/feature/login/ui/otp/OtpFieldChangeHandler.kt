/*
 * Handles each edit of the code field by passing the value on, hiding the keyboard and dropping
 * focus once the field reports it is complete, then clearing any shown error.
 */
package tv.accedo.elevate.feature.login.ui.otp

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class OtpFieldChangeHandler(
    private val onValueChange: (String) -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val onEvent: (OtpEvent) -> Unit
) : (String, Boolean) -> Unit {

    override fun invoke(value: String, complete: Boolean) {

        onValueChange(value)
        if (complete) {
            keyboardController?.hide()
            focusManager.clearFocus()
        }
        onEvent(OtpEvent.ClearError)
    }
}
