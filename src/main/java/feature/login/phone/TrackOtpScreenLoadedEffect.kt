/*
 * Records the OTP-screen-loaded event once, when the composable enters composition. The Unit key
 * keeps recompositions from sending it again.
 */
package feature.login.phone

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import analytics.Analytics
import analytics.AnalyticsEventBuilder

@Composable
internal fun TrackOtpScreenLoadedEffect() {
    LaunchedEffect(Unit) {
        Analytics.instance.track(TrackOtpScreenLoadedEvent)
    }
}

private val TrackOtpScreenLoadedEvent : AnalyticsEventBuilder.() -> Unit = {
    name = "svod_otp_screen_loaded"
}
