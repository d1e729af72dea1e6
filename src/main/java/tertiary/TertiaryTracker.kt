/*
 * An Analytics2 tracker where every call does nothing.
 */
package tertiary

import analytics2.Analytics2
import analytics2.AnalyticsEvent
import android.app.Application

/**
 * The fifth tracker the application registers. Nothing in the app says what it sends, so it reports itself
 * disabled and the facade leaves it out.
 */
class TertiaryTracker(context: Application) : Analytics2 {
    /**
     * Always false, so whatever reads isEnabled treats this tracker as off.
     */
    override fun isEnabled(): Boolean = false

    override fun start() = Unit

    override fun setUserId(userId: String?) = Unit

    override fun setLogLevel(level: Int) = Unit

    override fun trackEvent(analyticsEvent: AnalyticsEvent) = Unit
}
