/*
 * A cold flow that fetches one page of assets for a query from the content repository and emits
 * that single Result.
 */
package app.usecase

import app.model.PagedResult
import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.Asset
import kotlinx.coroutines.flow.FlowCollector

class AssetsFromQueryFlow(
    private val useCase: AssetsFromQueryUseCaseImpl,
    private val query: String,
    private val offset: Int,
    private val limit: Int

) : Flow<Result<PagedResult<Asset>>> {
    override suspend fun collect(collector: FlowCollector<Result<PagedResult<Asset>>>) {

        // This runs again on every collect, so two collectors mean two repository requests.
        val  value = useCase.contentRepository.getAssets(query, offset, limit)
        collector.emit(value)


    }

}
