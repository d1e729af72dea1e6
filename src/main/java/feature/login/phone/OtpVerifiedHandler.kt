/*
 * Logs the OTP-verified event, then runs the wrapped callback.
 */
package feature.login.phone

import analytics.Analytics

class OtpVerifiedHandler(
    private val onBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        Analytics.instance.track(TrackOtpVerifiedEvent)
        onBack()
    }
}
