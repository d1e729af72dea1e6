package app.usecase

import kotlinx.coroutines.flow.flow

/**
 * Wraps a single repository call so it can be invoked like a function and collected as a Flow.
 */
class SearchSeriesInvoke(
    private val searchSeries: SearchSeriesImpl,
    private val query: String,
    private val pageSize: Int,
    private val region: String,
) {

    /**
     * Invokes the series search operation.
     * @return A Flow of search results
     */
    operator fun invoke() = flow {
        // The Flow emits exactly one value, the repository result, and then completes.
        emit(
            searchSeries.contentRepository.addFavorite(
                query,
                region
            )
        )
    }
}
