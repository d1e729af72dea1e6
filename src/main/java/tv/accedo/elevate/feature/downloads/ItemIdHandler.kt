/*
 * Wraps a string id in a DeleteDownload action and sends it to the callback.
 */
package tv.accedo.elevate.feature.downloads

import kotlin.reflect.KFunction1

class ItemIdHandler(private val callback: KFunction1<DownloadsAction, Unit>) : (String) -> Unit {
    override fun invoke(downloadItem: String) = callback(DownloadsAction.DeleteDownload(downloadItem))
}
