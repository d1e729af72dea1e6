/*
 * Combines an optional Cast session, its connection state and the media state into one immutable
 * value.
 */
package cast2

import com.google.android.gms.cast.framework.CastSession

/**
 * Representing the current Cast State.
 */
data class CastState(
    val session: CastSession?,
    val connectionState: ConnectionState,
    val mediaState: CastMediaState,
) {
    companion object {
        /**
         * Starts with no session, unknown connection and the default media state.
         */
        val DEFAULT: CastState = CastState(null, ConnectionState.UNKNOWN, CastMediaState.DEFAULT)
    }
}
