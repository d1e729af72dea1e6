/*
 * A cold flow that, on each collect, asks the use case's content repository for assets matching
 * the container's query and emits that single Result.
 */
package app.usecase

import app.model.PagedResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Container

internal class AssetsFromContainerFlow(
    private val useCase: EpisodeListUseCaseImpl,
    private val container: Container,
    private val page: Int
): Flow<Result<PagedResult<Asset>>> {

    override suspend fun collect(collector: FlowCollector<Result<PagedResult<Asset>>>) {

        // Every collection repeats this request; nothing is cached between collections.
        val data = useCase.contentRepository.getAssets(
            query = container.query,
            offset = page,
            count = useCase.contentRepository.getMaxRetries()
        )

        collector.emit(data)

    }
}
