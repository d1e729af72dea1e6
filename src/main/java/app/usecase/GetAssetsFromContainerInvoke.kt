package app.usecase

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import tv.accedo.elevate.domain.model.cms.Container

/**
 * Each instance is bound to one container, and every invocation requests that container's
 * recommendations.
 */
class GetAssetsFromContainerInvoke(
    private val useCase: EpisodeListUseCaseImpl,
    private val container: Container,
) {

    /**
     * Invokes the repository call to get assets from a container.
     * Requests the recommendations for the container's recommendation id.
     *
     * @return Flow emitting the repository result
     */
    operator fun invoke() =
        flow {
            // Only the first cached value is taken. A null cache value falls back to an empty
            // locale rather than failing.
            val locale = useCase.showCache.first() ?: ""
            emit(
                useCase.contentRepository.getRecommendations(
                    container.recommendationId,
                    locale
                )
            )
        }
}
