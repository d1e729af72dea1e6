/*
 * Closes the track selector dialog by sending ToggleTrackSelectorDialog(false), then resumes
 * playback on the video view.
 */
package tv.accedo.elevate.feature.player.brightcove

import kotlin.reflect.KFunction1

class TrackSelectorDismissHandler(
    private val eventSink: KFunction1<PlayerAction, Unit>,
    private val activity: PlayerActivity
) : () -> Unit {

    override fun invoke() {
        eventSink(PlayerAction.ToggleTrackSelectorDialog(false))
        activity.videoView.start()
    }
}
