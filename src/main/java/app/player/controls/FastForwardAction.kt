/*
 * On fast-forward, marks a seek start on the controller, emits fastForward on the video view's
 * event emitter, and tracks a skip-button click.
 */
package app.player.controls

import com.brightcove.player.view.BaseVideoView
import analytics.Analytics

internal class FastForwardAction(
    private val player: BrightcoveController,
    private val videoView: BaseVideoView,
) : () -> Unit {

    override fun invoke() {
        player.onSeekStart()
        videoView.eventEmitter.emit("fastForward")
        Analytics.instance.track(SkipClickTracker)
    }
}
