/*
 * Logs the registration-back event on each call, then runs the wrapped back callback.
 */
package feature.login.phone

import analytics.Analytics

class RegistrationBackClickHandler(
    private val onBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        Analytics.instance.track(TrackRegistrationBackClickEvent)
        onBack()
    }
}
