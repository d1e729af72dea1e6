/*
 * Cold flow adapter that copies each subscription package type into the view model state and emits
 * Unit for it. Every collect subscribes to upstream again.
 */
package mycontent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.subscription.PackageType

class PackageTypeFlow(
    private val upstream: Flow<PackageType>,
    private val viewModel: MyContentViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            PackageTypeCollector(
                collector, viewModel
            )
        )
    }

    class PackageTypeCollector(
        private val downstream: FlowCollector<Unit>,
        private val viewModel: MyContentViewModel
    ) : FlowCollector<PackageType> {
        /**
         * The state is updated before the downstream emission, so the downstream collector already
         * sees the new userSubscriptionType; update retries its copy if the state changes at the
         * same time.
         */
        override suspend fun emit(value: PackageType) {
            viewModel.state.update { it.copy(userSubscriptionType = value) }
            downstream.emit(Unit)
        }
    }
}
