/*
 * Analytics builder callback that marks the event as an error carrying the given exception.
 */
package app.player.controls

import analytics.AnalyticsEventBuilder

public class ErrorTrackingLambda(val error: Exception) :
    (AnalyticsEventBuilder) -> Unit {
    override fun invoke(it: AnalyticsEventBuilder) {
        it.name = "error"
        it.error = error
    }
}
