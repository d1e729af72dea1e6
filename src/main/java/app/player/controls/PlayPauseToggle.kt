/*
 * Toggles playback based on the video view's current state, emitting PAUSE or PLAY and setting the
 * icon to the opposite action.
 */
package app.player.controls

import androidx.compose.runtime.MutableState
import com.brightcove.player.view.BaseVideoView
import tv.app1001.android.R

internal class PlayPauseToggle(
    private val videoView: BaseVideoView,
    private val controller: BrightcoveController,
    private val playState: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        if (videoView.isPlaying) {
            // Stops any pending hide-controls job first; a null job means none is pending.
            controller.hideControlsJob?.cancel()
            videoView.eventEmitter.emit(com.brightcove.player.event.EventType.PAUSE)
            // The icon shows play while paused and pause while playing.
            playState.value = R.drawable.ic_play
        } else {
            controller.playVideo()
            videoView.eventEmitter.emit(com.brightcove.player.event.EventType.PLAY)
            playState.value = R.drawable.ic_pause
        }
    }
}
