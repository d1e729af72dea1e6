/*
 * Applies a picked quality index: records it via the event sink, then calls setVideoQuality with
 * the current PlayerViewState, read at invoke time, and resumes playback.
 */
package tv.accedo.elevate.feature.player.brightcove

import kotlin.reflect.KFunction1
import androidx.compose.runtime.State
import app.player.controls.PlayerViewState

class QualitySelectionHandler(private val trackState: State<PlayerViewState>, private val eventSink: KFunction1<PlayerAction, Unit>, private val activity: PlayerActivity) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        eventSink(PlayerAction.UpdateSelectedTrackIndex(qualityIndex = index))
        activity.setVideoQuality(index, trackState.value)
        activity.videoView.start()
    }

}
