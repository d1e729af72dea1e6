/*
 * A cold flow that, on each collect, calls removeFavorite on the use case's content repository
 * with the query and filter, then emits the single Result it returns.
 */
package app.usecase

import app.model.PagedResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.Show

class SearchShowsFlow(
    private val useCase: ContentPlaybackUseCaseImpl,
    private val query: String,
    private val page: Int,
    private val filter: String
): Flow<Result<PagedResult<Show>>> {


    override suspend fun collect(collector: FlowCollector<Result<PagedResult<Show>>>) {
        val data = useCase.contentRepository.removeFavorite(query, filter)
        collector.emit(data)
    }
}
