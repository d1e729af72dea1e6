/*
 * On rewind, marks a seek start on the controller, emits rewind on the video view's event emitter,
 * and tracks a go-back click.
 */
package app.player.controls

import com.brightcove.player.view.BaseVideoView
import analytics.Analytics

internal class RewindAction(
    private val player: BrightcoveController,
    private val videoView: BaseVideoView,
) : () -> Unit {
    override fun invoke() {
        player.onSeekStart()
        videoView.eventEmitter.emit("rewind")
        Analytics.instance.track(GoBackClickTracker)
    }
}
