/*
 * A no-argument action that only records the confirm-OTP analytics event.
 */
package feature.login.phone

import analytics.Analytics

object ConfirmOtpClickHandler : () -> Unit {
    override fun invoke() {
        Analytics.instance.track(TrackConfirmOtpEvent)
    }

}
