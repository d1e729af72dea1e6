package app.player.controls

import com.brightcove.player.view.BaseVideoView
import tv.accedo.elevate.domain.analytics.Analytics

private class RewindAction(
    private val player: PlayerController,
    private val videoView: BaseVideoView,
) : () -> Unit {
    /**
     * Seek start is reported to the controller before the rewind event is emitted.
     */
    override fun invoke() {
        player.onSeekStart()
        videoView.eventEmitter.emit("rewind")
        Analytics.instance().track(GoBackClickTracker)
    }
}
