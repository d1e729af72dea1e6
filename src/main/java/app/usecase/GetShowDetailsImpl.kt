/*
 * Builds a show-details flow by combining two sources: a one-shot repository fetch of the show and
 * the local favorite-content observation for the same id. Each pair of values is mapped through
 * ShowDetailsMapper.
 */
package app.usecase

import app.repository.AssetRepository as LocalAssetRepository
import app.auth.GetShowDetails
import app.flow.shareLatest
import app.repository.ContentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import tv.accedo.elevate.domain.model.Show

class GetShowDetailsImpl(
    private val showSource: LocalAssetRepository,
    private val contentRepository: ContentRepository
) : GetShowDetails {

    override operator fun invoke(showId: String): Flow<Result<Show>> {
        val showFlow = flow {
            emit(contentRepository.getShow(showId))
        }

        val watchedShowFlow = showSource.observeFavoriteContent(showId)

        // combine emits only after both flows have produced a value. After that it emits again on
        // each favorite-content change, reusing the single fetched show result.
        return combine(showFlow, watchedShowFlow) { showResult, isSafeModeEnabled ->
            ShowDetailsMapper().invoke(showResult, isSafeModeEnabled)
        }.shareLatest()
    }
}
