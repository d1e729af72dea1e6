/*
 * Leaving the voucher screen logs voucher_screen_left first and then dispatches ShowVoucherScreen
 * with false.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import analytics.Analytics
import kotlin.reflect.KFunction1

class VoucherScreenExitAction(
    private val dispatcher: KFunction1<SubscriptionEvent, Unit>
) : () -> Unit {
    override fun invoke() {
        Analytics.getInstance().track(VoucherScreenLeftTracker)
        dispatcher(SubscriptionEvent.ShowVoucherScreen(false))
    }
}
