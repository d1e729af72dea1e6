/*
 * Turns a successful recommendations result into the page's containers; a failed result is ignored
 * and leaves the state as it was.
 */
package movie.detail

import kotlinx.coroutines.flow.update
import app.model.PagedResult
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Container

class RefreshRecommendationsLambda(
    private val viewModel: MovieDetailsViewModel,
) : suspend (Result<PagedResult<Asset>>) -> Unit {
    override suspend fun invoke(it: Result<PagedResult<Asset>>) {
        it.onSuccess { result ->
            viewModel.uiState.update {
                // Replaces the page's container list with exactly one carousel, titled with the
                // page title, holding the results and tagged with this movie's asset id.
                it.copy(
                    page = viewModel.page.copy(
                        containerList = listOf(
                            Container(
                                title = viewModel.page.title,
                                template = Container.Template.Carousel(Container.ItemType.MovieRecommendations),
                                items = result.results,
                                recommendationId = viewModel.assetId,
                            ),
                        ),
                    ),
                )
            }
        }
    }
}
