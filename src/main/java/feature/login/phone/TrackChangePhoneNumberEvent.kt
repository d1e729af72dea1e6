/*
 * Builds the change-number event and stores the click count as a string property under
 * timesClicked; for example, 3 becomes "3".
 */
package feature.login.phone

import analytics.AnalyticsEventBuilder

class TrackChangePhoneNumberEvent(
    private val timesClicked: Int
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(builder: AnalyticsEventBuilder) {
        builder.name = "svod_change_phone_number"
        builder["timesClicked"] = timesClicked.toString()
    }
}
