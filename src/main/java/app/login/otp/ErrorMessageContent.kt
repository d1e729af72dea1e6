/*
 * Shows a centered error line for the OTP screen, picking its text from the validation state. It
 * is an extension on AnimatedVisibilityScope, so it can only be called inside an animated
 * visibility block.
 */
package app.login.otp

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.colorOnBackground
import app.localization.getLocalizedString
import tv.app1001.android.R

@Composable
fun AnimatedVisibilityScope.ErrorMessageContent(state: OtpValidationState) {
    // When the OTP request failed, a generic error shows; in every other case the text reports an
    // invalid code.
    val msg = if (state.isOtpRequestError) {
        getLocalizedString(R.string.unknown_error_description)
    } else {
        getLocalizedString(R.string.invalidOtp)
    }

    Text(
        text = msg,
        modifier = Modifier,
        textAlign = TextAlign.Center,
        style = TextStyle(color = ElevateLocals.palette.current.colorOnBackground, fontSize = 14.sp)
    )
}
