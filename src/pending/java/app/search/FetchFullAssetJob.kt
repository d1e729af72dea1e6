/*
 * Loads full details for a selected asset and writes them into the view model's UI state as the
 * page, setting isPageError when loading fails.
 */
package app.search

import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.feature.search.SearchViewModel

class FetchFullAssetJob(
    val asset: Asset,
    val viewModel: SearchViewModel,
) {
    suspend operator fun invoke() {
        // Movies are loaded through historyRepository and shows through suggestionRepository; any
        // other Asset subtype matches no branch and leaves the state untouched.
        when (asset) {
            is Movie -> {
                // collect suspends until the details flow completes, so invoke returns only then;
                // every emitted result updates the state, so the last result wins.
                viewModel.historyRepository
                    .getMovieDetails(asset.id)
                    .collect { result ->
                        result.fold(onSuccess = { movie ->
                            viewModel.uiState.update { it.copy(page = movie, isPageError = false) }
                        }, onFailure = {
                            viewModel.uiState.update { it.copy(isPageError = true) }
                        })
                    }
            }

            is Show -> {
                // The Show success branch clears isPageError and the failure branch clears page;
                // the Movie success branch clears isPageError and its failure branch leaves page as it was.
                viewModel.suggestionRepository
                    .getShowDetails(asset.id)
                    .collect { result ->
                        result.fold(onSuccess = { show ->
                            viewModel.uiState.update { it.copy(page = show, isPageError = false) }
                        }, onFailure = {
                            viewModel.uiState.update { it.copy(page = null, isPageError = true) }
                        })
                    }
            }
        }
    }
}
