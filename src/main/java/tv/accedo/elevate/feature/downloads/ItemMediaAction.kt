/*
 * No-argument action for a whole DownloadItem that builds a Media with createDownloadMedia on each
 * call and hands it to onMediaClick.
 */
package tv.accedo.elevate.feature.downloads

import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.createDownloadMedia
import tv.accedo.elevate.domain.model.download.DownloadItem

class ItemMediaAction(private val onMediaClick: (Media) -> Unit, private val item: DownloadItem) : () -> Unit {
    override fun invoke() {
        val downloadMedia = createDownloadMedia(item)
        onMediaClick.invoke(downloadMedia)
    }
}
