package app.player.controls

import com.brightcove.player.view.BaseVideoView
import tv.accedo.elevate.domain.analytics.Analytics

private class FastForwardAction(
    private val player: PlayerController,
    private val videoView: BaseVideoView,
) : () -> Unit {

    /**
     * Seek start is reported before the fast-forward event is emitted.
     */
    override fun invoke() {
        player.onSeekStart()
        videoView.eventEmitter.emit("fastForward")
        Analytics.instance().track(SkipClickTracker)
    }
}
