package movie.detail

import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.cms.Container

/**
 * Replaces the page's containers with one recommendations carousel built from the result.
 */
class RefreshRecommendationsLambda(
    private val viewModel: MovieDetailsViewModel,
) : suspend (Result<PagedResult<List<Movie>>>) -> Unit {
    override suspend fun invoke(it: Result<PagedResult<List<Movie>>>) {
        // A failed result leaves the state unchanged.
        it.onSuccess { result ->
            viewModel.uiState.update {
                it.copy(
                    page = viewModel.page.copy(
                        containers = listOf(
                            Container(
                                title = viewModel.page.title,
                                template = Container.Template.Carousel(Container.ItemType.MovieRecommendations),
                                sourceData = result.data,
                                referenceId = viewModel.assetId,
                            ),
                        ),
                    ),
                    isError = result.isEndReached,
                )
            }
        }
    }
}
