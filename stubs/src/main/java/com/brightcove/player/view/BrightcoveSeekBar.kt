// Stand-in for the Brightcove Player SDK's seek bar (com.brightcove.player.view, not served): an Android SeekBar over
// a video view. It follows the view's playhead (PROGRESS, DID_SEEK_TO) while not dragged and keeps the AD cue points
// of "setCuePoints" as markers; a drag emits seekbarDraggingStart, seekbarDraggingProgress (seekProgressLong) and
// seekbarDraggingStop on the view's event emitter, and the release seeks the view to the dragged position.
package com.brightcove.player.view

import android.widget.SeekBar
import com.brightcove.player.event.EventType
import com.brightcove.player.model.CuePoint

class BrightcoveSeekBar(private val videoView: BaseVideoView) : SeekBar(videoView.context) {
    /** Whether the user is dragging the thumb. */
    var isDragging = false
        private set

    /** The marker positions (ms) drawn on the bar. */
    val markers = mutableListOf<Long>()

    init {
        videoView.eventEmitter.on(EventType.PROGRESS) { follow(it.getLongProperty("playheadPositionLong")) }
        videoView.eventEmitter.on(EventType.DID_SEEK_TO) { follow(it.getLongProperty("playheadPositionLong")) }
        videoView.eventEmitter.on("setCuePoints") { event ->
            (event.properties["cue_points"] as? List<*>)?.filterIsInstance<CuePoint>()?.forEach { markers += it.positionLong }
        }
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isDragging = true
                videoView.eventEmitter.emit("seekbarDraggingStart", mapOf("seekProgressLong" to progress.toLong()))
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) videoView.eventEmitter.emit("seekbarDraggingProgress", mapOf("seekProgressLong" to progress.toLong()))
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isDragging = false
                videoView.eventEmitter.emit("seekbarDraggingStop", mapOf("seekProgressLong" to progress.toLong()))
                videoView.seekTo(progress.toLong())
            }
        })
    }

    private fun follow(position: Long) {
        if (!isDragging && position >= 0) progress = position.toInt()
    }

    /** Removes every marker from the bar. */
    fun clearMarkers() {
        markers.clear()
        invalidate()
    }
}
