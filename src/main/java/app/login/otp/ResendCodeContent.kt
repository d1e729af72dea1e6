/*
 * Fills a row with the resend-code control. While the OTP request loads, it shows a small
 * accent-coloured spinner. Otherwise it shows the localized resend label, followed by the timer
 * from OtpTitleContent once the countdown has started.
 */
package app.login.otp

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent
import app.localization.getLocalizedString
import tv.app1001.android.R

@Composable
fun RowScope.ResendCodeContent(state: OtpValidationState) {
    // Loading replaces the whole control, so neither the label nor the timer shows until the
    // request finishes.
    if (state.isOtpRequestLoading) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = ElevateLocals.palette.current.accent
        )
    } else {
        // A nested row keeps the label and the timer vertically centered against each other.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = getLocalizedString(R.string.resendCode),
                style = MaterialTheme.typography.button.copy(fontSize = 16.sp, fontWeight = FontWeight.W500)
            )
            // The countdown appears while it runs.
            if (state.startCountDown) {
                // The countdown is always laid out left-to-right
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    // Only the timer is forced left-to-right; the label keeps the surrounding
                    // layout direction.
                    OtpTitleContent(state)
                }
            }
        }
    }
}
