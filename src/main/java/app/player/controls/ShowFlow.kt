/*
 * Wraps an upstream flow of show results so that collecting it sends each result through
 * ShowMapCollector, which updates the view model and emits Unit.
 */
package app.player.controls

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel

public class ShowFlow(
    private val upstream: Flow<Result<Show>>,
    private val viewModel: BrightcoveViewModel,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ShowMapCollector(collector, viewModel))
    }
}
