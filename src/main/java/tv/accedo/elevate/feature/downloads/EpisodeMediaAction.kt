/*
 * Wraps a downloaded episode in a no-argument action that builds a Media with createDownloadMedia
 * on each call and passes it to onMediaClick.
 */
package tv.accedo.elevate.feature.downloads

import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.createDownloadMedia
import tv.accedo.elevate.domain.model.download.DownloadItemEpisode

class EpisodeMediaAction(private val onMediaClick: (Media) -> Unit, private val episode: DownloadItemEpisode) : () -> Unit {
    override fun invoke() {
        val downloadMedia = createDownloadMedia(episode)
        onMediaClick.invoke(downloadMedia)
    }
}
