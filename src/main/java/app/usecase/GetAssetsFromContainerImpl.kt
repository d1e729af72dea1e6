/*
 * Exposes a cold flow of paged asset results. Each collection subscribes to contentSource and
 * sends every emitted list through a new GetAssetsFromContainerCollector.
 */
package app.usecase

import app.model.PagedResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.Asset

class GetAssetsFromContainerImpl(
    private val contentSource: Flow<List<Asset>>,
    private val getEpisodesUseCase: EpisodeListUseCaseImpl
) : Flow<Result<PagedResult<Asset>>> {
    override suspend fun collect(collector: FlowCollector<Result<PagedResult<Asset>>>) {
        contentSource.collect(collector = GetAssetsFromContainerCollector(collector, getEpisodesUseCase))
    }
}
