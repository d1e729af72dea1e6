/*
 * Adapts the DownloadsAction callback into a DownloadItem listener by wrapping each item in
 * HandleDownload.
 */
package tv.accedo.elevate.feature.downloads

import kotlin.reflect.KFunction1
import tv.accedo.elevate.domain.model.download.DownloadItem

class ItemHandler(private val callback: KFunction1<DownloadsAction, Unit>) : (DownloadItem) -> Unit {
    override fun invoke(downloadItem: DownloadItem) = callback(DownloadsAction.HandleDownload(downloadItem))
}
