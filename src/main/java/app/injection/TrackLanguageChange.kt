/*
 * Sets only the event name on the given analytics builder.
 */
package app.injection

import analytics.AnalyticsEventBuilder

object TrackLanguageChange : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(builder: AnalyticsEventBuilder) {
        builder.name = "language.change"
    }
}
