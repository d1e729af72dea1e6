// Stand-in for the Brightcove Player SDK's video view (com.brightcove.player.view, not served): a renderer that
// draws nothing; play, pause and seek move a playhead and emit the events a real view emits. While it plays, the
// playhead moves with the clock and a PROGRESS event goes out each PROGRESS_INTERVAL_MS, until COMPLETED at the
// video's end. As in the SDK, a PLAY or
// PAUSE emitted on its event emitter (e.g. by the app's controls) plays or pauses it; a REWIND or FAST_FORWARD seeks
// back or on by the seek buttons' default step (SEEK_STEP_MS), as the SDK's media controller does.
package com.brightcove.player.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.FrameLayout
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.event.EventType
import com.brightcove.player.model.Video
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/** Stand-in for BaseVideoView: the current video, its playhead and the view's event emitter. */
open class BaseVideoView(context: Context) : FrameLayout(context) {
    open var eventEmitter: EventEmitter = EventEmitterImpl()
        set(value) {
            field = value
            value.on(EventType.PLAY) { play() }
            value.on(EventType.PAUSE) { stop() }
            value.on("rewind") { seekTo((currentPositionLong - SEEK_STEP_MS).coerceAtLeast(0)) }
            value.on("fastForward") { seekTo(currentPositionLong + SEEK_STEP_MS) }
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
        lastTick = SystemClock.uptimeMillis()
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
        lastTick = SystemClock.uptimeMillis()
        ticker.postDelayed(tick, PROGRESS_INTERVAL_MS)
        eventEmitter.emit(EventType.DID_PLAY, position())
    }

    private fun stop() {
        if (!isPlaying) return
        advance()
        isPlaying = false
        ticker.removeCallbacks(tick)
        eventEmitter.emit(EventType.DID_PAUSE, position())
    }

    private val ticker = Handler(Looper.getMainLooper())
    private var lastTick = 0L
    private val tick = object : Runnable {
        override fun run() {
            if (!isPlaying) return
            advance()
            if (!isPlaying) return
            eventEmitter.emit(EventType.PROGRESS, position())
            ticker.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    /** Moves the playhead by the time played since the last tick; at the video's end it completes. */
    private fun advance() {
        val now = SystemClock.uptimeMillis()
        val duration = currentVideo?.durationLong ?: -1L
        currentPositionLong += now - lastTick
        lastTick = now
        if (duration > 0 && currentPositionLong >= duration) {
            currentPositionLong = duration
            isPlaying = false
            ticker.removeCallbacks(tick)
            eventEmitter.emit(EventType.COMPLETED, position())
        }
    }

    /** The video display (the SDK's VideoDisplayComponent): whether the current video is live. */
    val videoDisplay = VideoDisplay()

    inner class VideoDisplay {
        val isLive: Boolean get() = currentVideo?.isLiveVideo() ?: false

        /** The tracks mapped to the renderers: none, as the stand-in renders no media. */
        val currentMappedTrackInfo: MappingTrackSelector.MappedTrackInfo? get() = null
    }

    /** The headers that the Widevine license requests carry (the stand-in plays no protected media). */
    var licenseRequestHeaders: Map<String, String> = emptyMap()

    fun seekTo(positionMs: Long) {
        val duration = currentVideo?.durationLong ?: return
        eventEmitter.emit(EventType.SEEK_TO, mapOf("seekPosition" to positionMs))
        lastTick = SystemClock.uptimeMillis()
        currentPositionLong = if (duration > 0) positionMs.coerceIn(0, duration) else positionMs.coerceAtLeast(0)
        eventEmitter.emit(EventType.DID_SEEK_TO, position())
        if (duration > 0 && currentPositionLong >= duration) {
            isPlaying = false
            ticker.removeCallbacks(tick)
            eventEmitter.emit(EventType.COMPLETED, position())
        }
    }

    /** Closed captions on or off (the SDK's setClosedCaptioningEnabled). */
    var closedCaptioningEnabled: Boolean = false
        private set

    fun setClosedCaptioningEnabled(enabled: Boolean) {
        closedCaptioningEnabled = enabled
    }

    /** The captions track chooser (the SDK's ClosedCaptioningController). */
    val closedCaptioningController = ClosedCaptioningController()

    /** Stand-in for the SDK's ClosedCaptioningController: remembers the chosen captions track. */
    class ClosedCaptioningController {
        var selectedIndex: Int = 0
            private set

        fun selectCaptions(index: Int) {
            selectedIndex = index
        }
    }

    private fun position(): Map<String, Any> = mapOf(
        "playheadPositionLong" to currentPositionLong,
        "durationLong" to (currentVideo?.durationLong ?: -1L),
    )

    companion object {
        /** The seek buttons' step. */
        const val SEEK_STEP_MS = 10_000L

        /** How often a playing video reports its progress. */
        const val PROGRESS_INTERVAL_MS = 1_000L
    }
}
