/*
 * Sets the analytics event name for redeeming a voucher on the manage screen.
 */
package subscription.manage

import analytics.AnalyticsEventBuilder

object RedeemVoucherTracker : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(event: AnalyticsEventBuilder) {
        event.eventName = "manage_sub_redeem_voucher"
    }
}
