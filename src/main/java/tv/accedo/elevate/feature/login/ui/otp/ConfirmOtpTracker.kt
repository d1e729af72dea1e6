/*
 * Names the analytics event recorded when a one-time code is confirmed.
 */
package tv.accedo.elevate.feature.login.ui.otp

import analytics.AnalyticsEventBuilder

object ConfirmOtpTracker : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(trackBuilder: AnalyticsEventBuilder) {
        trackBuilder.eventName = "svod_confirm_otp"
    }
}
