/*
 * Analytics builder callback that sets the event name to "open_plans_page".
 */
package app.subscription.ui

import analytics.AnalyticsEventBuilder

object TrackOpenPlansPage : Function1<AnalyticsEventBuilder, Unit> {
    override fun invoke(p1: AnalyticsEventBuilder) {
        p1.name = "open_plans_page"
    }
}
