/*
 * Adapts a flow of (show, season, containers) values into a Flow of Unit: collecting it collects
 * upstream through a DetailsTabsCollector, which updates the view model's tabs before each Unit.
 */
package app.contentdetail.show

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.Season
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.model.cms.Container

class DetailsTabsFlow(private val upstream: Flow<Pair<Pair<Show, Season>, List<Container>>>, private val viewModel: ShowDetailsViewModel) :
    Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        this.upstream.collect(
            DetailsTabsCollector(
                downstream = collector,
                viewModel = viewModel
            )
        )
    }
}
