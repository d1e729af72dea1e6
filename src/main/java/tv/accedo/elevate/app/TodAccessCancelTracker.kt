/*
 * An analytics event builder block that only sets the event name to tod_sport_access_cancel.
 */
package tv.accedo.elevate.app

import analytics.AnalyticsEventBuilder

object TodAccessCancelTracker : (AnalyticsEventBuilder) -> Unit {
    override operator fun invoke(it: AnalyticsEventBuilder) {
        it.name = "tod_sport_access_cancel"
    }
}
