package app.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold single-emission flow; categoryId and page are held but the query made does not use them.
 */
private class ShowsByCategoryFlow(
    private val useCase: GetShowsByCategoryImpl,
    private val categoryId: String,
    private val page: Int
): Flow<Result<List<AssetItem>>> {

   override suspend fun collect(collector: FlowCollector<Result<List<AssetItem>>>) {
        // Failures arrive inside the emitted Result rather than being thrown to the collector.
        val data = useCase.contentRepository.watchContinueWatching()
        collector.emit(data)
    }
}
