// Stand-in for Google Cast's CastSession (com.google.android.gms:play-services-cast-framework, not served): a
// session with a receiver, started by the SessionManager stand-in; it holds the media client loads go through.
package com.google.android.gms.cast.framework

import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/** Stand-in for Session: its connection state. */
abstract class Session {
    var isConnected: Boolean = false
        internal set
    var isConnecting: Boolean = false
        internal set
    var isSuspended: Boolean = false
        internal set
    val isDisconnected: Boolean get() = !isConnected && !isConnecting && !isSuspended
}

/** Stand-in for CastSession: a connected cast session and its media client. */
open class CastSession(val castDevice: CastDevice? = CastDevice("Living Room TV")) : Session() {
    /**
     * Never null here, connected or not; the library's is null until the session connects.
     */
    val remoteMediaClient: RemoteMediaClient? = RemoteMediaClient()
}
