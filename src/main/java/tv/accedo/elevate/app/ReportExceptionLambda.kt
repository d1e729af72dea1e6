/*
 * A callback that sends every exception it receives to analytics through TrackErrorEvent.
 */
package tv.accedo.elevate.app

import analytics.Analytics as AnalyticsProvider

object ReportExceptionLambda : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        AnalyticsProvider.instance.track(TrackErrorEvent(it))
    }
}
