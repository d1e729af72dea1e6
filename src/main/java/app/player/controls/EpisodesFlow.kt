/*
 * Wraps an upstream flow of episode-list results so that collecting it sends each result through
 * EpisodesMapCollector, which updates the view model and emits Unit.
 */
package app.player.controls

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel

public class EpisodesFlow(
    private val upstream: Flow<Result<List<Episode>>>,
    private val viewModel: BrightcoveViewModel,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(EpisodesMapCollector(collector, viewModel))
    }
}
