/*
 * Wraps the dispatcher in a no-argument handler that sends DismissPurchase every time it runs.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import kotlin.reflect.KFunction1

class PurchaseDismissAction(
    private val dispatcher: KFunction1<SubscriptionEvent, Unit>
) : () -> Unit {
    override fun invoke() {
        dispatcher(SubscriptionEvent.DismissPurchase)
    }
}
