// Stand-in for Google Cast's CastContext, SessionManager and CastOptions (play-services-cast-framework, not
// served). There is no device discovery: a test starts a session with SessionManager.startSession(), which
// reports the connection to the registered listeners like the real framework does.
package com.google.android.gms.cast.framework

import android.content.Context
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

/** Stand-in for CastContext: the shared cast state, its listeners and the session manager. */
class CastContext private constructor() {
    private val castStateListeners = mutableListOf<CastStateListener>()
    val sessionManager: SessionManager = SessionManager(this)
    val castOptions: CastOptions = CastOptions(null)

    var castState: Int = CastState.NOT_CONNECTED
        internal set(value) {
            field = value
            castStateListeners.toList().forEach { it.onCastStateChanged(value) }
        }

    fun addCastStateListener(listener: CastStateListener) { castStateListeners.add(listener) }
    fun removeCastStateListener(listener: CastStateListener) { castStateListeners.remove(listener) }

    companion object {
        private var shared: CastContext? = null

        @JvmStatic
        fun getSharedInstance(context: Context, executor: Executor): Task<CastContext> =
            Tasks.forResult(getSharedInstance(context))

        @JvmStatic
        fun getSharedInstance(context: Context): CastContext = shared ?: CastContext().also { shared = it }
    }
}

/** Stand-in for SessionManager: the current session and the session listeners. */
class SessionManager internal constructor(private val castContext: CastContext) {
    private val listeners = mutableListOf<SessionManagerListener<CastSession>>()

    var currentCastSession: CastSession? = null
        private set

    @Suppress("UNCHECKED_CAST")
    fun <T : Session> addSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) {
        listeners.add(listener as SessionManagerListener<CastSession>)
    }

    fun <T : Session> removeSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) {
        listeners.remove(listener as Any)
    }

    /** Connects a new session (what picking a device does): connecting, then connected. */
    fun startSession(sessionId: String = "session-1"): CastSession {
        val session = CastSession()
        session.isConnecting = true
        castContext.castState = CastState.CONNECTING
        listeners.toList().forEach { it.onSessionStarting(session) }
        session.isConnecting = false
        session.isConnected = true
        currentCastSession = session
        castContext.castState = CastState.CONNECTED
        listeners.toList().forEach { it.onSessionStarted(session, sessionId) }
        return session
    }

    /** Ends the current session (what disconnecting does). */
    fun endCurrentSession(stopCasting: Boolean) {
        val session = currentCastSession ?: return
        listeners.toList().forEach { it.onSessionEnding(session) }
        session.isConnected = false
        currentCastSession = null
        castContext.castState = CastState.NOT_CONNECTED
        listeners.toList().forEach { it.onSessionEnded(session, 0) }
    }
}

/** Stand-in for CastOptions: the media options (expanded controller class name). */
class CastOptions(val castMediaOptions: CastMediaOptions?)
