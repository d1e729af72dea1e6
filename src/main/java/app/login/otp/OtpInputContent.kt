/*
 * Draws the six-digit OTP entry as an outlined pin field bound to the validation state. Typed text
 * is not handled here. Each change goes to an OtpFieldChangeHandler built from the change
 * callback, keyboard controller, focus manager and resend callback, so any keyboard or focus
 * behaviour tied to input lives there. Colours come from the app palette, with a half-transparent
 * on-background tone for disabled text and unfocused borders.
 */
package app.login.otp

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateLocals
import app.pinfield.PinField
import app.pinfield.IndicatorStyle
import app.elevate.theme.accent
import app.elevate.theme.colorOnBackground
import app.elevate.theme.dialogBackgroundVariant
import tv.accedo.elevate.feature.login.ui.otp.OtpEvent
import tv.accedo.elevate.feature.login.ui.otp.OtpFieldChangeHandler

@Composable
fun OtpInputContent(
    state: OtpValidationState,
    onOtpChanged: (String) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    resendRequests: (OtpEvent) -> Unit
) {
    // The value comes only from state.code and the error outline only from state.isError, with
    // nothing held locally. The numeric keyboard's action key is Go, and the field height stays
    // between 40 and 56 dp.
    PinField(
        value = state.code,
        modifier = Modifier.fillMaxWidth().heightIn(40.dp, 56.dp),
        length = 6,
        indicatorStyle = IndicatorStyle.Outlined,
        indicatorWidth = 45.dp,
        onValueChange = OtpFieldChangeHandler(onOtpChanged, keyboardController, focusManager, resendRequests),
        isError = state.isError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Go),
        shape = RoundedCornerShape(16),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = ElevateLocals.palette.current.colorOnBackground,
            disabledTextColor = ElevateLocals.palette.current.colorOnBackground.copy(alpha = 0.5f),
            backgroundColor = ElevateLocals.palette.current.dialogBackgroundVariant,
            focusedBorderColor = ElevateLocals.palette.current.accent,
            unfocusedBorderColor = ElevateLocals.palette.current.colorOnBackground.copy(alpha = 0.5f),
            disabledBorderColor = Color.Transparent
        )
    )
}
