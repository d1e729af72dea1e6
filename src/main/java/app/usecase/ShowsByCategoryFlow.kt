/*
 * A cold flow that, on each collect, emits the single Result from the content repository's
 * watchContinueWatching.
 */
package app.usecase

import app.model.PagedResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.Asset

class ShowsByCategoryFlow(
    private val useCase: GetShowsByCategoryImpl,
    private val categoryId: String,
    private val page: Int
): Flow<Result<PagedResult<Asset>>> {

   override suspend fun collect(collector: FlowCollector<Result<PagedResult<Asset>>>) {
        // Each collection triggers a fresh repository call.
        val data = useCase.contentRepository.watchContinueWatching()
        collector.emit(data)
    }
}
