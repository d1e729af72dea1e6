/*
 * A callback that sends an exception to analytics through TrackFailureEvent, which also names the
 * event error.
 */
package tv.accedo.elevate.app

import analytics.Analytics as AnalyticsProvider

object ReportFailureLambda : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        AnalyticsProvider.instance.track(TrackFailureEvent(exception))
    }
}
