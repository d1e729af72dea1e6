/*
 * On submit, logs the confirm event through ConfirmOtpTracker only when shouldTrack is set, then
 * passes its code value as the fullNumber of OnValidateOTPCode.
 */
package tv.accedo.elevate.feature.login.ui.otp

import analytics.Analytics

class OtpSubmitHandler(
    private val shouldTrack: Boolean,
    private val onEvent: (OtpEvent) -> Unit,
    private val code: String
) : () -> Unit {

    override fun invoke() {
        if (shouldTrack) {
            Analytics.instance.track(ConfirmOtpTracker)
        }
        onEvent(OtpEvent.OnValidateOTPCode(code))
    }
}
