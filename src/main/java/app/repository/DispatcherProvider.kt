/*
 * Declares one stream: the downloaded episodes of the show with the given id, as a Flow of lists.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.download.DownloadItemEpisode

/** The downloads kept on the device, as the episode lists read them. */
interface DispatcherProvider {
    fun observeDownloadedEpisodes(showId: String): Flow<List<DownloadItemEpisode>>
}
