/*
 * Draws the reset step's code entry as a six-cell outlined PinField bound to an
 * OtpValidationState. The digits shown come only from state.code and the error outline only from
 * state.isError, so the field changes only when the caller's state changes. Each value change goes
 * to a new OtpCodeChangedHandler, built on every recomposition with the callback, keyboard
 * controller, focus manager and event function it needs.
 */
package tv.accedo.elevate.feature.login.ui.otpResetPassword

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent
import app.elevate.theme.colorOnBackground
import app.elevate.theme.dialogBackgroundVariant
import app.login.otp.OtpValidationState
import app.pinfield.IndicatorStyle
import app.pinfield.PinField
import kotlin.reflect.KFunction1

/** The reset step's six-digit code field: each edit goes through OtpCodeChangedHandler (the code, the keyboard, the error). */
@Composable
fun OtpInputContent(
    state: OtpValidationState,
    onCodeChange: (String) -> Unit,
    controller: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onEvent: KFunction1<OtpFieldComposables, Unit>,
) {
    // Read from the composition local, so the field's colours follow the theme around it.
    val palette = ElevateLocals.palette.current
    // The height stays between 40 and 56 dp, and RoundedCornerShape(16) rounds the corners by 16
    // percent. The keyboard is numeric with a Go action, and the unfocused border is the text
    // colour at half alpha.
    PinField(
        value = state.code,
        modifier = Modifier.fillMaxWidth().heightIn(40.dp, 56.dp),
        length = 6,
        indicatorStyle = IndicatorStyle.Outlined,
        indicatorWidth = 45.dp,
        onValueChange = OtpCodeChangedHandler(onCodeChange, controller, focusManager, onEvent),
        isError = state.isError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Go),
        shape = RoundedCornerShape(16),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = palette.colorOnBackground,
            backgroundColor = palette.dialogBackgroundVariant,
            focusedBorderColor = palette.accent,
            unfocusedBorderColor = palette.colorOnBackground.copy(alpha = 0.5f),
        ),
    )
}
