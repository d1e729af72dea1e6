package app.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold single-emission flow; page is stored but only query and filter reach the search call.
 */
private class SearchShowsFlow(
    private val useCase: SearchShowsImpl,
    private val query: String,
    private val page: Int,
    private val filter: String
): Flow<Result<List<AssetItem>>> {


    override suspend fun collect(collector: FlowCollector<Result<List<AssetItem>>>) {
        val data = useCase.contentRepository.searchAssets(query, filter)
        collector.emit(data)
    }
}
