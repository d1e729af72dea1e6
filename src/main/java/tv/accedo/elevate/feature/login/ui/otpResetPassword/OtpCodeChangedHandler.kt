/*
 * Handles each change of the OTP input. It forwards the new text, and once the code is complete it
 * hides the keyboard and drops focus. It then clears any error that is showing.
 */
package tv.accedo.elevate.feature.login.ui.otpResetPassword

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.reflect.KFunction1

class OtpCodeChangedHandler(
    input: (String) -> Unit,
    controller: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onResendCode: KFunction1<OtpFieldComposables, Unit>
) : (String, Boolean) -> Unit {
    private val onValueChange: (String) -> Unit = input
    private val softwareKeyboardController: SoftwareKeyboardController? = controller
    private val eventChannel: KFunction1<OtpFieldComposables, Unit> = onResendCode
    private val focusManager: FocusManager = focusManager

    override fun invoke(value: String, isComplete: Boolean) {
        onValueChange(value)
        if (isComplete) {
            softwareKeyboardController?.hide()
            // Passing false asks for focus to be cleared without forcing it.
            focusManager.clearFocus(false)
        }

        // This is sent on every change, complete or not, so an error flag set by a failed
        // verification goes away as soon as the user edits the code.
        eventChannel(OtpFieldComposables.OnClearError)
    }
}
