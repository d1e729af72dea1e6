package app.control.di

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.download.DownloadItemMovie

/** Maps each emitted downloads map to the downloaded movie stored under the given key, or null. */
class MovieFlow(
    private val upstream: Flow<Any?>,
    private val showId: String,
) : Flow<DownloadItemMovie?> {
    override suspend fun collect(collector: FlowCollector<DownloadItemMovie?>) {
        upstream.collect(MovieCollector(collector, showId))
    }

    private class MovieCollector<T>(
        private val collector: FlowCollector<DownloadItemMovie?>,
        private val showId: String,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Throws ClassCastException if upstream emits anything other than a Map, null
            // included.
            val map = value as Map<*, *>
            // Emits null when the key is absent or its value is not a movie, such as an episode.
            collector.emit(map[showId] as? DownloadItemMovie)
        }
    }
}
