/*
 * Wraps a back callback so that each call first logs the back-to-phone-number event.
 */
package feature.login.phone

import analytics.Analytics

class BackToPhoneNumberHandler(
    private val onBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        Analytics.instance.track(TrackBackToPhoneNumberEvent)
        onBack()
    }
}
