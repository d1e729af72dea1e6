/*
 * Builds the click handler for one episode. When invoked, it reads the show from the screen state
 * and combines it with the episode into playable media. It hands that media to the selection
 * callback and then tracks a "season.select" event.
 */
package app.contentdetail.show

import analytics.Analytics
import androidx.compose.runtime.State
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.createMedia

private class EpisodePlayAction (
    private val onMediaSelected: (Media) -> Unit,
    private val episode: Episode,
    private val state: State<ShowDetailViewState>,
) : () -> Unit {
    override operator fun invoke() {
        // The state is read when the handler runs, not when it is built, so the latest show is
        // used.
        val show = state.unwrapState().show
        val media = show.createMedia(episode)
        onMediaSelected(media)
        Analytics.getInstance().track {
            name = "season.select"
            put("contentId", episode.id)
            put("title", episode.title)
            put("episodeNumber", episode.episodeNumber.toString())
        }
    }
}
