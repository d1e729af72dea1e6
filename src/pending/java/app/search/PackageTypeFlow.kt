/*
 * Copies each emitted package type into the view model's userSubscriptionType, then emits Unit, so
 * downstream collectors get a signal only after the state holds the new value.
 */
package app.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.feature.search.SearchViewModel

class PackageTypeFlow(val packageType: Flow<PackageType>, val viewModel: SearchViewModel) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        packageType.collect {
            viewModel.uiState.update { currentState ->
                currentState.copy(
                    userSubscriptionType = it,
                )
            }
            collector.emit(Unit)
        }
    }
}
