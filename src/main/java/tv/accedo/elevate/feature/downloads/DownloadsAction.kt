/*
 * Closed set of downloads-screen actions, so a when over them must cover every case.
 */
package tv.accedo.elevate.feature.downloads

import tv.accedo.elevate.domain.model.download.DownloadItem

sealed interface DownloadsAction {

    data class HandleDownload(val downloadItem: DownloadItem) : DownloadsAction

    data class DeleteDownload(val downloadId: String) : DownloadsAction

    object Reload : DownloadsAction

    /**
     * Filters the screen's list to downloads of the given show.
     */
    data class SetFilteringShowDownloads(val showId: String) : DownloadsAction
}
