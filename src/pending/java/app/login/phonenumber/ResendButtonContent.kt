/*
 * Draws the resend control inside a row. While countdownVisible is true it shows a small accent
 * spinner. Otherwise it shows a left-to-right label: the localized resend text followed by an mm :
 * ss countdown, dimmed while the countdown runs. Both are recomputed from OtpValidationState on
 * each composition.
 */
package app.login.phonenumber

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.login.otp.OtpValidationState
import localization.getLocalizedString
import app.elevate.theme.ColorPalette
import app.elevate.theme.ElevateLocals
import tv.app1001.android.R

/** Resend button content: a progress indicator while [countdownVisible] is set, else the label. */
class ResendButtonContent(
    private val state: OtpValidationState,
    private val countdownVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun RowScope.invoke() {
        val resendText = getLocalizedString(R.string.resendCode)
        val timerText = if (state.startCountDown && state.timerValue > 0) {
            val total = state.timerValue
            // Splits total seconds into minutes and seconds and pads each below 10 with a zero, so
            // 75 becomes 01 : 15 and 5 becomes 00 : 05.
            val min = total / 60
            val sec = total % 60
            "${if (min < 10) "0" else ""}$min : ${if (sec < 10) "0" else ""}$sec"
        } else {
            ""
        }

        // If the countdown flag is set but timerValue is 0 or less, timerText is empty and the
        // label ends with a trailing space.
        val label = if (state.startCountDown) "$resendText $timerText" else resendText

        if (countdownVisible.value) {
            CircularProgressIndicator(
                color = ElevateLocals.palette.current.getAccent(),
                modifier = Modifier.size(15.dp),
                strokeWidth = 2.dp,
            )
        } else {
            // Lays the label out left to right even under a right-to-left locale.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                Text(
                    text = label,
                    color = if (state.startCountDown) {
                        ColorPalette.dimmed(ElevateLocals.palette.current.getAccent())
                    } else {
                        ElevateLocals.palette.current.getAccent()
                    },
                    fontSize = 16.sp,
                    fontWeight = FontWeight.x,
                )
            }
        }
    }
}
