/*
 * Resend action that logs a ResendOtpTracker event with the click count when shouldTrack is set,
 * otherwise a plain resend_otp event, then asks for a new code.
 */
package tv.accedo.elevate.feature.login.ui.otp

import analytics.Analytics

class ResendOtpHandler(
    private val shouldTrack: Boolean,
    private val onEvent: (OtpEvent) -> Unit,
    private val phoneNumber: String,
    private val countryCode: String
) : (Int) -> Unit {
    override fun invoke(timesClicked: Int) {
        if (shouldTrack) {
            Analytics.instance.track(ResendOtpTracker(timesClicked))
        } else {
            Analytics.instance.trackEvent("resend_otp")
        }
        onEvent(OtpEvent.OnRequestNewCode(phoneNumber, countryCode))
    }
}
