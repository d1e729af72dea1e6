/*
 * Wraps the billing purchase flow. On each emitted purchase list it writes into the view state
 * whether any purchase is unacknowledged and which one comes first, then emits Unit downstream.
 */
package subscription.manage

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.feature.subscription.screens.manage_subscription.ManageSubscriptionViewModel

internal class UnacknowledgedPurchasesFlow(
    val source: Flow<List<Purchase>>,
    val viewModel: ManageSubscriptionViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(UnacknowledgedPurchasesCollector(viewModel, collector))
    }


    class UnacknowledgedPurchasesCollector(
        val viewModel: ManageSubscriptionViewModel,
        val instance: FlowCollector<Unit>
    ) : FlowCollector<List<Purchase>> {

        override suspend fun emit(value: List<Purchase>) {
            // For example, [acknowledged, A unacknowledged, B unacknowledged] sets true and A. An
            // empty list sets false and null.
            val newViewState = viewModel.viewState.value.copy(
                hasUnconfirmedSubscription = value.any { !it.isAcknowledged },
                unAcknowledgedPurchases = value.firstOrNull { !it.isAcknowledged }
            )
            viewModel.viewState.value = newViewState
            instance.emit(Unit)
        }

    }
}
