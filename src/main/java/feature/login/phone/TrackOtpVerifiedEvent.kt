/*
 * Analytics builder that names the OTP-verified event and sets nothing else.
 */
package feature.login.phone

import analytics.AnalyticsEventBuilder

val TrackOtpVerifiedEvent : AnalyticsEventBuilder.() -> Unit = {
    name = "svod_otp_verified"
}
