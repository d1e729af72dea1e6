/*
 * Adapts a flow of episode lookup results into a Flow of Unit, collecting upstream through a
 * RefreshContentCollector that applies each result to the view model.
 */
package app.contentdetail.show

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.Episode

class RefreshContentFlow(private val upstream: Flow<Result<Episode>>, private val viewModel: ShowDetailsViewModel) :
    Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        this.upstream.collect(
            RefreshContentCollector(
                downstream = collector,
                viewModel = viewModel
            )
        )
    }
}
