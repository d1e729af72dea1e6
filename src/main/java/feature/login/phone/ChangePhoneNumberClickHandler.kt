/*
 * Logs the change-number event with the click count it receives, then runs the wrapped callback;
 * the count only goes to analytics.
 */
package feature.login.phone

import analytics.Analytics

class ChangePhoneNumberClickHandler(
    private val onChangePhoneNumber: () -> Unit
) : (Int) -> Unit {
    override fun invoke(timesClicked: Int) {
        Analytics.instance.track(TrackChangePhoneNumberEvent(timesClicked = timesClicked))
        onChangePhoneNumber()
    }
}
