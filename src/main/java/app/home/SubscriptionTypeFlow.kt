/*
 * A Flow of Unit that relays subscription changes. For each PackageType from the source flow, it
 * first stores the type in viewModel.screenState and then emits Unit downstream. Downstream
 * collectors therefore always see a screen state that already holds the new type.
 */
package app.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.subscription.PackageType

class SubscriptionTypeFlow(
    private val subscriptionTypeState: Flow<PackageType>,
    private val viewModel: ContainersViewModel
) : Flow<Unit> {
    private class SubscriptionTypeCollector(
        private val subscriptionTypeAware: FlowCollector<Unit>,
        private val viewModel: ContainersViewModel
    ) : FlowCollector<PackageType> {
        override suspend fun emit(value: PackageType) {
            // update sets only userSubscriptionType, leaving the other screen flags as they are.
            viewModel.screenState.update { screenState ->
                screenState.copy(
                    userSubscriptionType = value
                )
            }
            subscriptionTypeAware.emit(Unit)
        }
    }

    override suspend fun collect(subscriptionTypeAware: FlowCollector<Unit>) {
        subscriptionTypeState
            .collect(SubscriptionTypeCollector(subscriptionTypeAware, viewModel))
    }
}
