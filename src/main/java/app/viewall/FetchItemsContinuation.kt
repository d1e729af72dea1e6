/*
 * Loads one page of a category's items for a CategoryViewModel and merges it into that model's
 * state. invokeSuspend first sets isLoading, then picks a source by category type and collects it
 * with FetchItemsCollector. The collector turns each result into a single state update: it appends
 * items and records paging on success, or sets the error flag on failure. Each emission is applied
 * on its own, so a source that emits twice appends twice.
 */
package app.viewall

import app.model.PagedResult
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Category

class FetchItemsContinuation(
    val viewModel: CategoryViewModel,
    val pageNumber: Int,
) {
    suspend fun invokeSuspend() {
        viewModel.state.setState {
            copy(isLoading = true)
        }

        val categoryType = viewModel.categoryType

        // Only Category.Type.SHOW reads from subscriptionRepository; every other category type
        // loads movies from categoryRepository, with the same category id and page number.
        val source = if (categoryType == Category.Type.SHOW) {
            viewModel.subscriptionRepository.getShowsByCategory(viewModel.categoryId, pageNumber)
        } else {
            viewModel.categoryRepository.getMoviesByCategory(viewModel.categoryId, pageNumber)
        }

        source.collect(FetchItemsCollector(viewModel))
    }

    class FetchItemsCollector(
        private val viewModel: CategoryViewModel,
    ) : FlowCollector<Result<PagedResult<Asset>>> {
        override suspend fun emit(result: Result<PagedResult<Asset>>) {
            result
                .fold(
                    onSuccess = { pagedResult ->
                        viewModel.state.setState {
                            // Success with an empty page still sets isError while keeping the
                            // items already loaded. offset stores the page value returned, not an
                            // item count.
                            copy(
                                items = items + pagedResult.results,
                                isLoading = false,
                                isError = pagedResult.results.isEmpty(),
                                offset = pagedResult.page,
                                hasMorePage = pagedResult.hasMore,
                            )
                        }
                    },
                    onFailure = {
                        viewModel.state.setState {
                            // On failure, items and paging fields stay as they were, so a later
                            // page request can still continue from them.
                            copy(isLoading = false, isError = true)
                        }
                    }
                )
        }
    }
}
