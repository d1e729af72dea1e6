// Stand-in for Google Cast's RemoteMediaClient (play-services-cast-framework, not served): the receiver's player.
// A load is accepted at once: the media becomes current, the player plays (or pauses without autoplay) from the
// given position, and callbacks hear the new status; nothing is played or drawn.
package com.google.android.gms.cast.framework.media

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaStatus

/** Stand-in for RemoteMediaClient: current media, status, callbacks and progress listeners. */
class RemoteMediaClient {
    private val callbacks = mutableListOf<Callback>()
    private val progressListeners = mutableListOf<ProgressListener>()

    var mediaInfo: MediaInfo? = null
        private set
    var mediaStatus: MediaStatus? = null
        private set
    /**
     * Fixed false here; the library reads both from the current media status.
     */
    val isPlayingAd: Boolean get() = false
    val isLiveStream: Boolean get() = false

    fun hasMediaSession(): Boolean = mediaStatus != null

    fun registerCallback(callback: Callback) { callbacks.add(callback) }
    fun unregisterCallback(callback: Callback) { callbacks.remove(callback) }
    /**
     * periodMs is ignored; listeners hear only the single update each load sends, never periodic
     * progress.
     */
    fun addProgressListener(listener: ProgressListener, periodMs: Long): Boolean = progressListeners.add(listener)
    fun removeProgressListener(listener: ProgressListener) { progressListeners.remove(listener) }

    /**
     * Takes effect at once; the library sends the request to the receiver and completes it later.
     */
    fun load(data: MediaLoadRequestData): PendingResult<MediaChannelResult> {
        mediaInfo = data.mediaInfo
        mediaStatus = MediaStatus(if (data.autoplay != false) MediaStatus.PLAYER_STATE_PLAYING else MediaStatus.PLAYER_STATE_PAUSED)
        callbacks.toList().forEach { it.onStatusUpdated() }
        progressListeners.toList().forEach { it.onProgressUpdated(data.currentTime, MediaInfo.UNKNOWN_DURATION) }
        return PendingResult(MediaChannelResult(mediaStatus))
    }

    /** Plays when paused, pauses when playing. */
    fun togglePlayback() {
        val state = mediaStatus?.playerState ?: return
        mediaStatus = MediaStatus(if (state == MediaStatus.PLAYER_STATE_PLAYING) MediaStatus.PLAYER_STATE_PAUSED else MediaStatus.PLAYER_STATE_PLAYING)
        callbacks.toList().forEach { it.onStatusUpdated() }
    }

    /** Stand-in for RemoteMediaClient.Callback. */
    abstract class Callback {
        open fun onStatusUpdated() {}
    }

    /** Stand-in for RemoteMediaClient.ProgressListener. */
    fun interface ProgressListener {
        fun onProgressUpdated(progressMs: Long, durationMs: Long)
    }

    /** Stand-in for RemoteMediaClient.MediaChannelResult: the status after a request. */
    class MediaChannelResult(val mediaStatus: MediaStatus?)
}

/** Stand-in for Play services' PendingResult: already finished, handing its result to the callback. */
class PendingResult<R>(private val result: R) {
    fun setResultCallback(callback: (R) -> Unit) = callback(result)
}
