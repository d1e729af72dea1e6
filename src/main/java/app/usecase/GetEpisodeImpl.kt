/*
 * Wraps the repository's episode lookup for a show id in a cold flow emitting once per collection.
 */
package app.usecase

import app.auth.GetEpisodeUseCase
import app.repository.ContentRepository
import kotlinx.coroutines.flow.flow

class GetEpisodeImpl(
    val contentRepository: ContentRepository
) : GetEpisodeUseCase {
    override fun invoke(showId: String) =
        flow {
            emit(contentRepository.getEpisode(showId))
        }
}
