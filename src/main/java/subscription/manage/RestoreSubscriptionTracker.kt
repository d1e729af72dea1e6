/*
 * Sets the analytics event name for the restore-subscription action on the manage screen.
 */
package subscription.manage

import analytics.AnalyticsEventBuilder

internal object RestoreSubscriptionTracker : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(event: AnalyticsEventBuilder) {
        event.eventName = "manage_sub_restore_subscription"
    }
}
