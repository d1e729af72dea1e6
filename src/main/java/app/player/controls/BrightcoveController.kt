/*
 * Connects the video view to the compose player controls: the controls read viewState,
 * mediaControlState and playIcon, while the back, dismiss and retry handlers and hideControlsJob
 * are assigned from outside. A controller event resets the seek bar's range from the current
 * video, and a seek start cancels any pending hide.
 */
package app.player.controls

import android.view.View
import androidx.compose.runtime.MutableState
import com.brightcove.player.view.BaseVideoView
import com.brightcove.player.view.BrightcoveSeekBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tv.app1001.android.R

/**
 * The player's controls controller over the video view: starts playback, holds the job that hides the controls and the
 * back/dismiss/retry handlers, the seek bar with the view below it that the compose controls fill, the progress the
 * controls show and the play/pause icon.
 */
class BrightcoveController(
    private val videoView: BaseVideoView,
    val viewState: StateFlow<PlayerViewState>,
    val playIcon: MutableState<Int>,
) {
    /** Hides the controls after a while; cancelled to keep them on screen. */
    var hideControlsJob: Job? = null

    var onBackPressed: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var onRetry: (() -> Unit)? = null

    /**
     * Created once with the view and kept for the controller's whole life.
     */
    val seekBar = BrightcoveSeekBar(videoView)

    /** Below the seek bar: as high as the compose controls under it (updateControllerHeight). */
    val bottomView = View(videoView.context)

    /** The position and duration the controls show. */
    val mediaControlState = MutableStateFlow(MediaControlViewState())

    /** Where the seek bar's start lies in the video (ms). */
    val seekBarOffsetLong = 0L

    fun isDragging() = seekBar.isDragging

    /** A seek (rewind or fast-forward) begins: the controls stay on screen for it. */
    fun onSeekStart() {
        // A null job leaves nothing to cancel, so the call has no effect.
        hideControlsJob?.cancel()
    }

    /** Starts (or resumes) the video. */
    fun playVideo() = videoView.start()

    /** The view has a new video: the seek bar spans it. */
    fun onControllerEvent(videoView: BaseVideoView) {
        // Example: a 90-minute video gives a max of 5,400,000, and a missing video or a negative
        // duration gives 0.
        seekBar.max = (videoView.currentVideo?.durationLong ?: 0L).coerceAtLeast(0L).toInt()
    }

    /** The video plays: the play/pause control offers pause. */
    fun onVideoPlaying() {
        // Writing the MutableState recomposes every control that reads playIcon.
        playIcon.value = R.drawable.ic_pause
    }
}
