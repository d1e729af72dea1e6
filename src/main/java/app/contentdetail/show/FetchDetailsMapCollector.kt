/*
 * Converts one view state into the pair shape FetchDetailsFlow emits, taking the show and selected
 * season from the state and the containers from its page.
 */
package app.contentdetail.show

import app.contentdetail.show.ShowDetailViewState as ShowDetailsViewState
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.Season
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.model.cms.Container

class FetchDetailsMapCollector(private val downstream: FlowCollector<Pair<Pair<Show, Season>, List<Container>>>) :
    FlowCollector<ShowDetailsViewState> {
    override suspend fun emit(value: ShowDetailsViewState) {
        val it =
            value
        val details: Pair<Show, Season> = Pair(it.show, it.selectedSeason)
        val page = it.page
        // Emits exactly one pair per state, passing the page's container list on as it is.
        downstream.emit(Pair(details, page.containerList))
    }
}
