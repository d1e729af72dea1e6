/*
 * Analytics builder that names the confirm-OTP event and sets nothing else.
 */
package feature.login.phone

import analytics.AnalyticsEventBuilder

val TrackConfirmOtpEvent : AnalyticsEventBuilder.() -> Unit = {
    name = "svod_confirm_otp"
}
