/*
 * Writes each emitted package type into the view model's stateFlow as userSubscriptionType, then
 * emits Unit, so downstream sees each value only after the state holds it.
 */
package settings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.app.ui.more.MoreSettingsViewModel
import tv.accedo.elevate.domain.model.subscription.PackageType

class PackageTypeCollector(private val collector: FlowCollector<Unit>, private val viewModel: MoreSettingsViewModel) : FlowCollector<PackageType> {
    override suspend fun emit(value: PackageType) {
        viewModel.stateFlow.update { it.copy(userSubscriptionType = value) }
        collector.emit(Unit)
    }

}
