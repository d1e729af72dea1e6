/*
 * Turns a PackageType flow into a Unit flow, and each collect starts a fresh upstream collection
 * whose values are stored through PackageTypeCollector.
 */
package settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.app.ui.more.MoreSettingsViewModel
import tv.accedo.elevate.domain.model.subscription.PackageType

class PackageTypeFlow(private val upstream: Flow<PackageType>, private val viewModel: MoreSettingsViewModel) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(PackageTypeCollector(collector, viewModel))
    }
}
