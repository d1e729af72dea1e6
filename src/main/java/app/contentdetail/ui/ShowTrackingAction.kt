/*
 * Fills an analytics event builder with a fixed event name and the show id under the key showId.
 */
package app.contentdetail.ui

import analytics.AnalyticsEventBuilder as TrackEventBuilder

internal class ShowTrackingAction(
    private val showId: String,
) : (TrackEventBuilder) -> Unit {
    override fun invoke(builder: TrackEventBuilder) {
        builder.apply {
            name = "start_watching_premium"
            put("showId", showId)
        }
    }
}
