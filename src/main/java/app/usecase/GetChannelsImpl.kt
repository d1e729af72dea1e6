/*
 * Wraps the repository's favorites lookup in a cold flow that emits one result per collection.
 */
package app.usecase

import app.auth.GetChannelsUseCase
import app.repository.ContentRepository
import kotlinx.coroutines.flow.flow

class GetChannelsImpl(
    val contentRepository: ContentRepository
) : GetChannelsUseCase {
    override fun invoke() =
        flow {
            emit(contentRepository.watchFavorites())
        }
}
