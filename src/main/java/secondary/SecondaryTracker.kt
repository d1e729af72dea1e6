/*
 * An Analytics2 tracker that acts only on errors; every other call returns at once, and it always
 * reports itself enabled.
 */
package secondary

import analytics2.Analytics2
import analytics2.AnalyticsEvent
import android.app.Application
import io.sentry.Sentry
import io.sentry.SentryLevel

/** Tracker that reports error events to Sentry at ERROR level, tagged from the event's tag_/extra_ parameters. */
class SecondaryTracker(context: Application) : Analytics2 {
    override fun isEnabled(): Boolean = true

    override fun start() = Unit

    override fun setUserId(userId: String?) = Unit

    override fun setLogLevel(level: Int) = Unit

    override fun trackEvent(analyticsEvent: AnalyticsEvent) = Unit

    override fun trackError(analyticsEvent: AnalyticsEvent) {
        val params = analyticsEvent.params
        // When there is no error object, the event's name becomes the message of a new Exception,
        // so events without an exception are still captured.
        Sentry.captureException(analyticsEvent.error ?: Exception(analyticsEvent.name)) { scope ->
            // With no params, the tag is named "tag" and the extra "extra", both empty.
            scope.setTag(params?.get("tag_name") ?: "tag", params?.get("tag_value") ?: "")
            scope.setExtra(params?.get("extra_name") ?: "extra", params?.get("extra_value") ?: "")
            // Every capture is marked ERROR, whatever the event.
            scope.level = SentryLevel.ERROR
        }
    }
}
