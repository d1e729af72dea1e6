/*
 * Wraps a PackageType flow so that collecting it writes each package type into the
 * CategoryViewModel state as userSubscriptionType, then emits Unit downstream. The state is
 * written before the downstream emit, so the collector already sees the new value.
 */
package app.viewall

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.subscription.PackageType

class MappedFlow(
    val subscriptionsFlow: Flow<PackageType>,
    private val viewModel: CategoryViewModel,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        subscriptionsFlow.collect(MappedFlowCollector(collector, viewModel))
    }

    class MappedFlowCollector(
        private val collector: FlowCollector<Unit>,
        private val viewModel: CategoryViewModel,
    ) : FlowCollector<PackageType> {
        override suspend fun emit(packageType: PackageType) {
            viewModel.state.setState { copy(userSubscriptionType = packageType) }
            collector.emit(Unit)
        }
    }
}
