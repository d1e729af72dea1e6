/*
 * Reports a picked audio track index as a PlayerAction, then resumes playback on the activity's
 * video view.
 */
package tv.accedo.elevate.feature.player.brightcove

import kotlin.reflect.KFunction1

class AudioSelectionHandler(private val eventSink: KFunction1<PlayerAction, Unit>, private val activity: PlayerActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        eventSink(PlayerAction.UpdateSelectedTrackIndex(audioIndex = index))
        activity.videoView.start()
    }

}
