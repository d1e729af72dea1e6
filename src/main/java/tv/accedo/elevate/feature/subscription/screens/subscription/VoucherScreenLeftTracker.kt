/*
 * Names the event voucher_screen_left with no parameters; VoucherScreenExitAction sends it before
 * dispatching.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import analytics.AnalyticsEventBuilder

object VoucherScreenLeftTracker : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(event: AnalyticsEventBuilder) {
        event.eventName = "voucher_screen_left"
    }
}
