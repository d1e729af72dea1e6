/*
 * Forwards every value of the local watched-movie query into the collector until the query ends or
 * is cancelled. The query is told only whether userId is non-empty.
 */
package app.account

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import tv.accedo.elevate.domain.model.Movie

suspend fun WatchedMovieFlatMapLatest(
    collector: FlowCollector<Movie?>,
    userId: String,
    repository: LocalAssetRepositoryImpl,
    movieId: String,
) {
    return collector.emitAll(
        repository.localDataSource.observeWatchedMovie(movieId, userId.isNotEmpty()),
    )
}
