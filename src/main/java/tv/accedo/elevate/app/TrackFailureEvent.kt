/*
 * Builds the same event as TrackErrorEvent: the name is error, with the stored exception attached.
 */
package tv.accedo.elevate.app

import analytics.AnalyticsEventBuilder

class TrackFailureEvent(private val exception: Exception) : (AnalyticsEventBuilder) -> Unit {
    override operator fun invoke(it: AnalyticsEventBuilder) {
        it.name = "error"
        it.error = exception
    }
}
