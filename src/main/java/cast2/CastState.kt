package cast2

import com.google.android.gms.cast.framework.CastSession

/**
 * Representing the current Cast State.
 */
internal data class CastState(
    val session: CastSession?,
    val status: ConnectionState,
    val mediaState: CastMediaState,
) {
    companion object {
        /**
         * Starts with no session, unknown connection status and the default media state.
         */
        val DEFAULT: CastState = CastState(null, ConnectionState.UNKNOWN, CastMediaState.DEFAULT)
    }
}
