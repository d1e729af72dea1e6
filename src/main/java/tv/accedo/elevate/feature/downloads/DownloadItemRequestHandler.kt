/*
 * Wraps the received item in a HandleDownload action and forwards it to the callback, so an
 * action-taking function can serve as a (DownloadItem) -> Unit listener.
 */
package tv.accedo.elevate.feature.downloads

import kotlin.reflect.KFunction1
import tv.accedo.elevate.feature.downloads.DownloadsAction as DownloadsEvent
import tv.accedo.elevate.domain.model.download.DownloadItem

internal class DownloadItemRequestHandler(
    private val onDownloadRequested: KFunction1<DownloadsEvent, Unit>,
) : (DownloadItem) -> Unit {
    override fun invoke(downloadItem: DownloadItem) {
        onDownloadRequested(DownloadsEvent.HandleDownload(downloadItem))
    }
}
