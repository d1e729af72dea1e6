/*
 * Watches the view model's query text and, once typing pauses, tracks a search action and runs
 * movie, show and series searches from page 0 for each valid query.
 */
package app.search

import analytics.Analytics
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import tv.accedo.elevate.feature.search.SearchViewModel

class DebouncedSearchCollector(
    val viewModel: SearchViewModel,
) {
    suspend operator fun invoke() {
        val queryStateFlow =
            viewModel
                .observeState()
                .map { it.queryInput.text }
                .distinctUntilChanged()

        // The debounce timeout is read once, when invoke starts, and collectLatest cancels a
        // still-running tracking and search block whenever a newer query passes the filter.
        queryStateFlow
            .debounce(viewModel.configState.value.searchInvokeTimeoutMillis)
            .filter { query ->
                viewModel.isValidQuery(query)
            }.collectLatest { query ->
                Analytics.instance().track {
                    action = "action.search"
                    put("searchQuery", query)
                }
                viewModel.searchMovies(0)
                viewModel.searchShows(0)
                viewModel.searchSeries(0)
            }
    }
}
