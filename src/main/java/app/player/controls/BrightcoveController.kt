package app.player.controls

import com.brightcove.player.view.BaseVideoView
import kotlinx.coroutines.Job

/** The player's controls controller over the video view: starts playback, holds the job that hides the controls and the back/dismiss/retry handlers. */
class BrightcoveController(private val videoView: BaseVideoView) {
    /** Hides the controls after a while; cancelled to keep them on screen. */
    var hideControlsJob: Job? = null

    var onBackPressed: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var onRetry: (() -> Unit)? = null

    /** Starts (or resumes) the video. */
    fun playVideo() = videoView.start()
}
