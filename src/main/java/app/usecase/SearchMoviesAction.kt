package app.usecase

import app.model.PagedResult
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.Movie

// Emits the repository result for the query and language to the collector.
class SearchMoviesAction(
    private val outer: SearchMoviesImpl,
    private val query: String,
    private val page: Int,
    private val language: String
) {
    /**
     * Each call makes a fresh repository request and emits exactly one value to collector.
     */
    suspend operator fun invoke(collector: FlowCollector<Result<PagedResult<Movie>>>) {
        collector.emit(outer.contentRepository.updateWatchProgress(query, language))
    }
}
