// Stand-in for Google Cast's CastState and CastStateListener (play-services-cast-framework, not served).
package com.google.android.gms.cast.framework

/** Stand-in for CastState: the connection state codes. */
object CastState {
    const val NO_DEVICES_AVAILABLE = 1
    const val NOT_CONNECTED = 2
    const val CONNECTING = 3
    const val CONNECTED = 4
}

/** Stand-in for CastStateListener. */
fun interface CastStateListener {
    fun onCastStateChanged(newState: Int)
}

/** Stand-in for SessionManagerListener: the session life-cycle callbacks. */
interface SessionManagerListener<T : Session> {
    fun onSessionStarting(session: T)
    fun onSessionStarted(session: T, sessionId: String)
    fun onSessionStartFailed(session: T, error: Int)
    fun onSessionEnding(session: T)
    fun onSessionEnded(session: T, error: Int)
    fun onSessionResuming(session: T, sessionId: String)
    fun onSessionResumed(session: T, wasSuspended: Boolean)
    fun onSessionResumeFailed(session: T, error: Int)
    fun onSessionSuspended(session: T, error: Int)
}
