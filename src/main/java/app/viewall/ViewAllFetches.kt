/*
 * Loads a view-all list into the view model's state, always as a single page.
 */
package app.viewall

import kotlinx.coroutines.flow.first

/** The continue-watching list: the titles watched on this device, as one page. */
suspend fun FetchLocalWatchedContents(viewModel: ViewAllViewModel) {
    // Only the first emission is taken, so later changes to the watched assets do not refresh the
    // list.
    val items = viewModel.containerRepository.observeWatchedAssets().first()
    viewModel.state.setState { copy(items = items, isLoading = false, isError = false, hasMorePage = false) }
}

/** The "more like this" list: the catalogue's titles similar to the one the list was opened for (its query). */
suspend fun FetchRecommendationsAssets(viewModel: ViewAllViewModel) {
    // A failure keeps the items already shown; it only sets the error flag and stops loading.
    viewModel.contentRepository.searchAssets(viewModel.query, viewModel.currentFilter).fold(
        onSuccess = { page -> viewModel.state.setState { copy(items = page.results, isLoading = false, isError = false, hasMorePage = false) } },
        onFailure = { viewModel.state.setState { copy(isLoading = false, isError = true) } },
    )
}
