/*
 * Renders a six-field PIN entry bound to the OTP state's code and error flag. Each change passes
 * the value on and sends ClearError. Once every field is filled, it also hides the software
 * keyboard and clears focus. The field colors come from one base color at full, half and one-fifth
 * alpha, plus Color.h.
 */
package app.login.phonenumber

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.login.otp.OtpValidationState
import app.keyinput.v0_2
import h0.y8_2
import kotlin.reflect.KFunction1
import app.pinfield.PinField
import tv.accedo.elevate.feature.login.ui.otp.OtpEvent

/** Pin field for the OTP code. */
class OtpFieldContent(
    private val state: OtpValidationState,
    private val onValueChange: (String) -> Unit,
    private val softwareKeyboard: SoftwareKeyboardController?,
    private val keyboardController: FocusManager,
    private val events: KFunction1<OtpEvent, Unit>,
) {
    @Composable
    operator fun invoke() {
        val accent = Color.e
        // ClearError is sent after every change, whether or not the code is complete, so any shown
        // error disappears as soon as the user edits.
        PinField(
            state = state.code,
            numberOfFields = 6,
            innerPadding = 45,
            onValueChange = { value: String, isComplete: Boolean ->
                onValueChange(value)
                if (isComplete) {
                    // softwareKeyboard may be null; in that case the keyboard is left alone and
                    // only focus is cleared.
                    softwareKeyboard?.hide()
                    keyboardController.clearFocus(false)
                }
                events(OtpEvent.ClearError)
            },
            error = state.isError,
            keyboardOptions = v0_2(3, 2, 3),
            // Only the top corners are rounded.
            shape = RoundedCornerShape(0).copy(topStart = CornerSize(6.dp), topEnd = CornerSize(6.dp)),
            colors = y8_2.f(
                accent,
                accent.copy(alpha = 0.5f),
                accent.copy(alpha = 0.2f),
                accent,
                Color.h,
                Color.h,
            ),
        )
    }
}
