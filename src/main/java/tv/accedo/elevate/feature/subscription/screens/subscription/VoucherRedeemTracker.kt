/*
 * Names the event voucher_selected, the same name VoucherSelectedTracker uses, with no parameters.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import analytics.AnalyticsEventBuilder

object VoucherRedeemTracker : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(event: AnalyticsEventBuilder) {
        event.eventName = "voucher_selected"
    }
}
