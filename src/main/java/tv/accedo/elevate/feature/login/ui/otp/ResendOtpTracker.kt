/*
 * Builds the resend analytics event, adding the click count as a string property named
 * timesClicked.
 */
package tv.accedo.elevate.feature.login.ui.otp

import analytics.AnalyticsEventBuilder

class ResendOtpTracker(private val timesClicked: Int) : (AnalyticsEventBuilder) -> Unit {

    override fun invoke(trackBuilder: AnalyticsEventBuilder) {
        trackBuilder.eventName = "svod_resend_otp_clicked"

        trackBuilder.put("timesClicked", timesClicked.toString())
    }
}
