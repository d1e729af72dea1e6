/*
 * Analytics event builder that only sets the view-all click event name.
 */
package app.home

import analytics.AnalyticsEventBuilder

object ViewAllTracker : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(track: AnalyticsEventBuilder) {
        track.name = "carousel.view-all"
    }
}
