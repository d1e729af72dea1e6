/*
 * Seeks the activity's video view to the given position; SeekControls receives this as its seek
 * callback.
 */
package app.player.controls

import tv.accedo.elevate.feature.player.brightcove.PlayerActivity

internal class PlayerSeekHandler(private val activity: PlayerActivity) : (Long) -> Unit {
    override fun invoke(position: Long) {
        activity.videoView.seekTo(position)
    }
}
