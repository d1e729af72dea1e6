/*
 * Emits exactly one value per collect call. It reads the repository through the use case's
 * contentRepository, which is left non-private so this class can reach it.
 */
package app.usecase

import app.model.PagedResult
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.Asset

class MoviesByCategoryCollector(
    private val useCase: GetMoviesByCategoryImpl,
    private val category: String,
    private val page: Int
) {


    suspend fun collect(collector: FlowCollector<Result<PagedResult<Asset>>>) {
        val value = useCase.contentRepository.watchWatchlist()
        collector.emit(value)
    }
}
