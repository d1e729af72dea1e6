/*
 * Flow that, per collector, passes each upstream rating pair through DebounceCollector, emitting
 * Unit after the page state is updated.
 */
package app.injection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.app.ElevateViewModel

class DebouncedInputFlow(
    private val upstream: Flow<Pair<String, String>>,
    private val viewModel: ElevateViewModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(DebounceCollector(collector,viewModel))
    }
}
