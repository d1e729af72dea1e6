package app.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.cms.Container

/**
 * Cold flow: each collect issues a fresh repository request and emits exactly one Result.
 */
private class AssetsFromContainerFlow(
    private val useCase: GetAssetsFromContainerImpl,
    private val container: Container,
    private val page: Int
): Flow<Result<List<AssetItem>>> {

    override suspend fun collect(collector: FlowCollector<Result<List<AssetItem>>>) {

        // pagedLimit is taken from the repository's maxRetries value, not a page-size setting.
        val data = useCase.contentRepository.getPagedAssets(
            query = container.query,
            page = page,
            pagedLimit = useCase.contentRepository.maxRetries
        )

        collector.emit(data)

    }
}
