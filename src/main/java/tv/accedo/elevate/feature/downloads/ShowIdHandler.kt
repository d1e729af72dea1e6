/*
 * Wraps a show id in a SetFilteringShowDownloads action and passes it to the callback.
 */
package tv.accedo.elevate.feature.downloads

import kotlin.reflect.KFunction1

class ShowIdHandler(private val callback: KFunction1<DownloadsAction, Unit>) : (String) -> Unit {
    override fun invoke(downloadItem: String) = callback(DownloadsAction.SetFilteringShowDownloads(downloadItem))
}
