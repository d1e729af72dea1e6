// Stand-in for the Brightcove Player SDK's video view (com.brightcove.player.view, not served): a renderer that
// draws nothing; play, pause and seek move a playhead and emit the events a real view emits. As in the SDK, a PLAY or
// PAUSE emitted on its event emitter (e.g. by the app's controls) plays or pauses it.
package com.brightcove.player.view

import android.content.Context
import android.widget.FrameLayout
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.event.EventType
import com.brightcove.player.model.Video

/** Stand-in for BaseVideoView: the current video, its playhead and the view's event emitter. */
open class BaseVideoView(context: Context) : FrameLayout(context) {
    open var eventEmitter: EventEmitter = EventEmitterImpl()
        set(value) {
            field = value
            value.on(EventType.PLAY) { play() }
            value.on(EventType.PAUSE) { stop() }
        }
    var currentVideo: Video? = null
        private set
    var isPlaying: Boolean = false
        private set
    var currentPositionLong: Long = 0
        private set

    /** Sets the video to play (the SDK's add/setVideo). */
    fun add(video: Video) {
        currentVideo = video
        currentPositionLong = 0
        eventEmitter.emit(EventType.DID_SET_VIDEO, mapOf("video" to video))
    }

    init {
        eventEmitter = eventEmitter
    }

    fun start() {
        if (currentVideo == null || isPlaying) return
        eventEmitter.emit(EventType.PLAY, position())
    }

    fun pause() {
        if (!isPlaying) return
        eventEmitter.emit(EventType.PAUSE, position())
    }

    private fun play() {
        if (currentVideo == null || isPlaying) return
        isPlaying = true
        eventEmitter.emit(EventType.DID_PLAY, position())
    }

    private fun stop() {
        if (!isPlaying) return
        isPlaying = false
        eventEmitter.emit(EventType.DID_PAUSE, position())
    }

    fun seekTo(positionMs: Long) {
        val duration = currentVideo?.durationLong ?: return
        eventEmitter.emit(EventType.SEEK_TO, mapOf("seekPosition" to positionMs))
        currentPositionLong = if (duration > 0) positionMs.coerceIn(0, duration) else positionMs.coerceAtLeast(0)
        eventEmitter.emit(EventType.DID_SEEK_TO, position())
        if (duration > 0 && currentPositionLong >= duration) {
            isPlaying = false
            eventEmitter.emit(EventType.COMPLETED, position())
        }
    }

    private fun position(): Map<String, Any> = mapOf(
        "playheadPositionLong" to currentPositionLong,
        "durationLong" to (currentVideo?.durationLong ?: -1L),
    )
}
