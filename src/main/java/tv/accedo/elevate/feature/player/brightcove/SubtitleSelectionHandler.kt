/*
 * Switches captions for a picked subtitle index, reports it as a PlayerAction and resumes
 * playback.
 */
package tv.accedo.elevate.feature.player.brightcove

import kotlin.reflect.KFunction1

class SubtitleSelectionHandler(
    private val eventSink: KFunction1<PlayerAction, Unit>,
    private val activity: PlayerActivity
) : (Int) -> Unit  {
    override fun invoke(index: Int) {
        // An index below zero turns captions off
        activity.videoView.setClosedCaptioningEnabled(index + 1 > 0)
        // The controller index is shifted by one: index -1 selects 0 with captions off, index 0
        // selects 1.
        activity.videoView.closedCaptioningController.selectCaptions(index + 1)
        eventSink(PlayerAction.UpdateSelectedTrackIndex(subtitleIndex = index))
        activity.videoView.start()
    }
}
