/*
 * Fills an analytics event builder with the name error and attaches the exception given at
 * construction.
 */
package tv.accedo.elevate.app

import analytics.AnalyticsEventBuilder

class TrackErrorEvent(private val exception: Exception): (AnalyticsEventBuilder) -> Unit {
    override fun invoke(it: AnalyticsEventBuilder) {
        it.name = "error"
        it.error = exception
    }
}
