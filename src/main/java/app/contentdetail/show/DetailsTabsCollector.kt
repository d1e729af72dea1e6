/*
 * Builds the detail tabs for each (show, selected season, containers) value from upstream, stores
 * them with the trailer placement flag in uiState, then emits Unit downstream, once per upstream
 * value.
 */
package app.contentdetail.show

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.ContentDetailsTabType
import tv.accedo.elevate.domain.model.Season
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.model.cms.Container

class DetailsTabsCollector(private val downstream: FlowCollector<Unit>, private val viewModel: ShowDetailsViewModel) :
    FlowCollector<Pair<Pair<Show, Season>, List<Container>>> {
    override suspend fun emit(value: Pair<Pair<Show, Season>, List<Container>>) {
        val show: Show = value.first.first
        val selectedSeason: Season = value.first.second
        val list: List<Container> = value.second
        run {
            val showTrailerTab: Boolean = show.trailer.isNotEmpty()
            var mustAddTrailerWithinRecommendationsTab = false
            // Recommendations show only when isOffline is true and the container list is
            // non-empty; in every other case the tab is left out.
            val showRecommendationTab: Boolean = if(viewModel.isOffline) list.isNotEmpty() else false
            val showEpisodesTab: Boolean = selectedSeason.episodes.isNotEmpty()
            val tabs = mutableListOf<ContentDetailsTabType>()

            if (showEpisodesTab) tabs.add(ContentDetailsTabType.EPISODES)
            if (showRecommendationTab) tabs.add(ContentDetailsTabType.RECOMMENDATIONS)
            // This check must come after the recommendations step: with episodes, recommendations
            // and a trailer the tabs are [EPISODES, RECOMMENDATIONS] and the trailer flag is true;
            // without recommendations they would be [EPISODES, TRAILER].
            if (showTrailerTab) {
                // if Recommendations are available, then Trailer will be part of More tab
                if (!tabs.contains(ContentDetailsTabType.RECOMMENDATIONS)) {
                    tabs.add(ContentDetailsTabType.TRAILER)
                } else {
                    mustAddTrailerWithinRecommendationsTab = true
                }
            }
            viewModel.uiState.update {
                it.copy(
                    showTrailerWithingMoreTab = mustAddTrailerWithinRecommendationsTab,
                    tabs = tabs
                )
            }
            downstream.emit(Unit)
        }
    }
}
