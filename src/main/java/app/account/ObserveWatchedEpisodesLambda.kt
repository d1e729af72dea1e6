/*
 * Streams the watched episodes of the show set at construction from the local data source into a
 * collector, given a user id.
 */
package app.account

import app.account.LocalAssetRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import tv.accedo.elevate.domain.model.Episode

internal class ObserveWatchedEpisodesLambda(
    private val repository: LocalAssetRepositoryImpl,
    private val contentId: String,
) : suspend (FlowCollector<List<Episode>>, String) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Episode>>, value: String) =
        repository.localDataSource.observeWatchedEpisodes(
            showId = contentId,
            loggedInUser = value.isNotEmpty()
        ).let { collector.emitAll(it) }
}
