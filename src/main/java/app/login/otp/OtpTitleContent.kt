/*
 * Renders the OTP countdown as text: formatTimer formats the state's timer value, and the result
 * is centered in a fixed 64 dp box.
 */
package app.login.otp

import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.accedo.elevate.feature.login.ui.otp.formatTimer

@Composable
fun OtpTitleContent(state: OtpValidationState) {
    val message = formatTimer(state.timerValue)
    // Because the width is fixed, the box keeps the same size as the formatted digits change.
    Text(
        text = message,
        modifier = Modifier.width(64.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.button.copy(fontSize = 16.sp, fontWeight = FontWeight.W500)
    )
}
