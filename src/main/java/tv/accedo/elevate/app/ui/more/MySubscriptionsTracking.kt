/*
 * Holds a reusable analytics builder block that only sets the event name.
 */
package tv.accedo.elevate.app.ui.more

import analytics.AnalyticsEventBuilder

val MySubscriptionsTracking: AnalyticsEventBuilder.() -> Unit = {
    name = "my_subscriptions"
}
