/*
 * Restores a store purchase as the active subscription and records the outcome in analytics.
 * Whichever way the call ends, it then calls the view model's restoreSubscriptionAction.
 */
package subscription.manage

import analytics.Analytics
import analytics.AnalyticsEventBuilder
import com.android.billingclient.api.Purchase
import tv.accedo.elevate.domain.model.subscription.SubscriptionResponse
import tv.accedo.elevate.feature.subscription.screens.manage_subscription.ManageSubscriptionViewModel

class RestoreSubscriptionJob(private val viewModel: ManageSubscriptionViewModel, private val purchase: Purchase) {
    suspend fun run() {

        // A purchase with no product or no order id sends an empty string. Only the first product
        // is sent, so products [a, b] send a. purchaseTime, in epoch milliseconds, is sent as its
        // decimal string.
        var result: kotlin.Result<SubscriptionResponse> = viewModel.setActiveSubscriptionUseCase.setActiveSubscription(
            purchase.products.firstOrNull() ?: "",
            purchase.purchaseTime.toString(),
            purchase.purchaseToken,
            purchase.orderId ?: "",
            purchase.signature,
        )
        result.onSuccess {

            Analytics.instance.track(RestoreSuccessTracker)
            viewModel.restoreSubscriptionAction()

        }

        // Every failure, whatever its cause, is tracked under the network-failure event name. It
        // is followed by the same view-model action as success.
        result.onFailure { throwable ->

            Analytics.instance.track(RestoreNetworkFailureTracker)
            viewModel.restoreSubscriptionAction()

        }
    }

    object RestoreSuccessTracker : (AnalyticsEventBuilder) -> Unit {
        override fun invoke(event: AnalyticsEventBuilder) {
            event.eventName = "manage_sub_restore_subscription_success"
        }
    }

    object RestoreNetworkFailureTracker : (AnalyticsEventBuilder) -> Unit {
        override fun invoke(event: AnalyticsEventBuilder) {
            event.eventName = "manage_sub_restore_subscription_network_failure"
        }
    }
}
