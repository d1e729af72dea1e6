/*
 * Wraps an upstream flow of downloads maps so that each emission becomes the list of downloaded
 * episodes for one show. collect hands the upstream a private collector, which casts each value to
 * a map, keeps only the DownloadItemEpisode values and emits those whose showId matches.
 */
package app.control.di

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.download.DownloadItemEpisode

/** Maps each emitted downloads map to the downloaded episodes of the given show. */
class ShowEpisodesFlow(
    private val upstream: Flow<Any?>,
    private val showId: String,
) : Flow<List<DownloadItemEpisode>> {
    override suspend fun collect(collector: FlowCollector<List<DownloadItemEpisode>>) {
        upstream.collect(ShowEpisodesCollector(collector, showId))
    }

    private class ShowEpisodesCollector<T>(
        private val collector: FlowCollector<List<DownloadItemEpisode>>,
        private val showId: String,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val map = value as Map<*, *>
            // Map keys are ignored. Values of other types, such as movies, are dropped, and an
            // empty map yields an empty list.
            val episodes = map.values.filterIsInstance<DownloadItemEpisode>()
            // An empty result is still emitted, so collectors see the list clear when a show's
            // last episode goes.
            collector.emit(episodes.filter { it.showId == showId })
        }
    }
}
