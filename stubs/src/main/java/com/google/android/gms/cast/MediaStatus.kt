// Stand-in for Google Cast's MediaStatus and MediaError (play-services-cast, not served): the receiver's player state.
package com.google.android.gms.cast

/** Stand-in for MediaStatus: player state, idle reason and the media error of the last request. */
class MediaStatus(val playerState: Int, val idleReason: Int = IDLE_REASON_NONE, val mediaError: MediaError? = null) {
    fun toJson(): String = "{\"playerState\":$playerState,\"idleReason\":$idleReason}"

    companion object {
        const val PLAYER_STATE_UNKNOWN = 0
        const val PLAYER_STATE_IDLE = 1
        const val PLAYER_STATE_PLAYING = 2
        const val PLAYER_STATE_PAUSED = 3
        const val PLAYER_STATE_BUFFERING = 4
        const val PLAYER_STATE_LOADING = 5
        const val IDLE_REASON_NONE = 0
        const val IDLE_REASON_FINISHED = 1
    }
}

/** Stand-in for MediaError: a failed media request's reason. */
class MediaError(val reason: String?)
