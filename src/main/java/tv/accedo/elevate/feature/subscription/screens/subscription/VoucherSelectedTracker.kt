/*
 * Names the event voucher_selected with no parameters; PlanClickHandler sends it when a voucher
 * option is tapped.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import analytics.AnalyticsEventBuilder

object VoucherSelectedTracker : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(event: AnalyticsEventBuilder) {
        event.eventName = "voucher_selected"
    }
}
