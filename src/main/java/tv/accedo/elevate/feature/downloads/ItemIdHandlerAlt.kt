/*
 * Works like ItemIdHandler: each string id becomes a DeleteDownload action sent to the callback.
 */
package tv.accedo.elevate.feature.downloads

import kotlin.reflect.KFunction1

class ItemIdHandlerAlt(private val callback: KFunction1<DownloadsAction, Unit>) : (String) -> Unit {
    override fun invoke(downloadItem: String) = callback(DownloadsAction.DeleteDownload(downloadItem))
}
