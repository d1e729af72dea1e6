/*
 * Keeps the downloads as an immutable map inside a MutableStateFlow. put and remove swap the map
 * atomically through update, and collectors of getDownloads receive each new map. byShow reshapes
 * any collection of downloads for the list screen without touching the stored state.
 */
package app.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import stubs.download.OfflineDownloader
import tv.accedo.elevate.domain.model.download.DownloadItem
import tv.accedo.elevate.domain.model.download.DownloadItemEpisode
import tv.accedo.elevate.domain.model.download.DownloadItemShow

/** The titles downloaded to the device, keyed by asset id; empty until a download is stored. Files are the downloader's. */
class ControlDataSource(val downloader: OfflineDownloader) {
    /**
     * Keyed by item.id, so a second put for the same id replaces the first.
     */
    private val downloads = MutableStateFlow<Map<String, DownloadItem>>(emptyMap())

    /** The current downloads map, then each change of it. */
    fun getDownloads(): Flow<Map<String, DownloadItem>> = downloads

    /** Stores (or replaces) the download of [item]'s id. */
    fun put(item: DownloadItem) = downloads.update { it + (item.id to item) }

    /** Forgets the download of [id] and deletes its file. */
    fun remove(id: String) {
        // The file is deleted before the entry is dropped. For an unknown id nothing is deleted,
        // and the update leaves the map unchanged.
        downloads.value[id]?.let { downloader.delete(it.downloadPath) }
        downloads.update { it - id }
    }
}

/** [downloads] as the downloads screen lists them: a movie as it is, a show's episodes in one entry of their show. */
fun byShow(downloads: Collection<DownloadItem>): List<DownloadItem> {
    // partition keeps the input order inside both parts. Non-episodes come first in the result,
    // followed by one entry per show.
    val (episodes, titles) = downloads.partition { it is DownloadItemEpisode }
    // groupBy keeps shows in the order they are first seen, and every group has at least one
    // element, so list[0] exists. The show's title, image and description come from its first
    // episode, and the bytes are summed. For example, two episodes of s1 with 100 and 250 bytes
    // become one s1 entry of 350 bytes.
    return titles + episodes.filterIsInstance<DownloadItemEpisode>().groupBy { it.showId }.map { (showId, list) ->
        DownloadItemShow(
            showId, list[0].showTitle, list[0].showImageUrl, downloadBytes = list.sumOf { it.downloadBytes },
            description = list[0].showDescription, downloadedEpisodes = list,
        )
    }
}
