/*
 * Registers a billing purchase with the server through the view model's use case. It then tracks
 * the outcome in analytics and emits a success effect or a null effect.
 */
package app.subscription.ui

import analytics.Analytics
import com.android.billingclient.api.Purchase
import tv.accedo.elevate.feature.subscription.screens.subscription.SubscriptionsViewModel

class InnerSetActiveSubscriptionCoroutine(
    private val viewModel: SubscriptionsViewModel,
    private val purchase: Purchase
) {
    suspend operator fun invoke() {
        // Only the first SKU is sent, and a missing SKU or order id is sent as an empty string.
        val result = viewModel.setActiveSubscriptionUseCase.setActiveSubscription(
            purchase.skus.firstOrNull() ?: "",
            purchase.purchaseTime.toString(),
            purchase.purchaseToken,
            purchase.orderId ?: "",
            purchase.signature
        )
        result.onSuccess {
            Analytics.instance.trackEvent("svod_server_success")
            viewModel.emitEffect(SubscriptionSuccessAction)
        }
        result.onFailure {
            Analytics.instance.trackEvent("svod_server_failed")
            viewModel.emitEffect(null)
        }
    }
}
