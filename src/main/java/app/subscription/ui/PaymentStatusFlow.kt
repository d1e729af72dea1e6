/*
 * Turns a stream of purchase states into a Unit stream. Collecting it applies each state to the
 * view model through a PaymentStatusCollector, and a new one is made for every collect call.
 */
package app.subscription.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.feature.subscription.screens.subscription.PurchaseUiState
import tv.accedo.elevate.feature.subscription.screens.subscription.SubscriptionsViewModel

class PaymentStatusFlow(
    private val upstream: Flow<PurchaseUiState>,
    private val viewModel: SubscriptionsViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) = upstream.collect(
        PaymentStatusCollector(
            downstream = collector,
            viewModel = viewModel
        )
    )
}
