package app.usecase

import kotlinx.coroutines.flow.FlowCollector

class MoviesByCategoryCollector(
    private val useCase: GetMoviesByCategoryImpl,
    private val category: String,
    private val page: Int
) {


    /**
     * Emits one value from watchWatchlist per call; category and page are not read here.
     */
    suspend fun collect(collector: FlowCollector<Result<Any?>>) {
        val value = useCase.contentRepository.watchWatchlist()
        collector.emit(value)
    }
}
