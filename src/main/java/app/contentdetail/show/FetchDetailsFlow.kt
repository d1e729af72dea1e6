/*
 * Maps a flow of show view states to ((show, selected season), container list) pairs by collecting
 * upstream through FetchDetailsMapCollector; nothing runs until a collector subscribes, and each
 * state yields one pair.
 */
package app.contentdetail.show

import app.contentdetail.show.ShowDetailViewState as ShowDetailsViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.Season
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.model.cms.Container

class FetchDetailsFlow(private val upstream: Flow<ShowDetailsViewState>) : Flow<Pair<Pair<Show, Season>, List<Container>>> {
    override suspend fun collect(collector: FlowCollector<Pair<Pair<Show, Season>, List<Container>>>) {
        this.upstream.collect(
            FetchDetailsMapCollector(
                downstream = collector
            )
        )
    }
}
