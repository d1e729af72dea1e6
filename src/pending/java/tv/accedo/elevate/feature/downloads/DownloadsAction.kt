package tv.accedo.elevate.feature.downloads

import tv.accedo.elevate.domain.model.download.DownloadItem

/**
 * Actions the downloads screen sends to its view model. Reload carries no data, so it is a single
 * object.
 */
sealed interface DownloadsAction {

    data class OnHandleDownload(val downloadItem: DownloadItem) : DownloadsAction

    data class OnDeleteDownload(val downloadId: String) : DownloadsAction

    object Reload : DownloadsAction

    data class OnSetFilteringShowDownloads(val showId: String) : DownloadsAction
}
