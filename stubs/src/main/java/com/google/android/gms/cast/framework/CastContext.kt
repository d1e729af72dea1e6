// Stand-in for Google Cast's CastContext, SessionManager, CastOptions and CastButtonFactory (play-services-cast-framework
// 23.0.0 is served, but it loads its implementation from the device's Google Play services app through DynamiteModule,
// which the host has not; 21.3.0, 21.5.0, 22.0.1 are not served). There is no device discovery: a test starts a session with SessionManager.startSession(), which
// reports the connection to the registered listeners like the real framework does.
package com.google.android.gms.cast.framework

import android.content.Context
import android.content.pm.PackageManager
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

/** Stand-in for CastContext: the shared cast state, its listeners and the session manager. */
class CastContext private constructor(val castOptions: CastOptions) {
    private val castStateListeners = mutableListOf<CastStateListener>()
    val sessionManager: SessionManager = SessionManager(this)

    /** The routes of the receiver app named in the options (the Cast control category with its id). */
    val mergedSelector: MediaRouteSelector = MediaRouteSelector.Builder()
        .addControlCategory("com.google.android.gms.cast.CATEGORY_CAST/" + castOptions.receiverApplicationId).build()

    var castState: Int = CastState.NOT_CONNECTED
        internal set(value) {
            field = value
            castStateListeners.toList().forEach { it.onCastStateChanged(value) }
        }

    fun addCastStateListener(listener: CastStateListener) { castStateListeners.add(listener) }
    fun removeCastStateListener(listener: CastStateListener) { castStateListeners.remove(listener) }

    companion object {
        private var shared: CastContext? = null

        /**
         * The executor is ignored and the task is already complete in this stub, unlike Google
         * Cast, which sets up the context on that executor and completes the task later.
         */
        @JvmStatic
        fun getSharedInstance(context: Context, executor: Executor): Task<CastContext> =
            Tasks.forResult(getSharedInstance(context))

        /**
         * This stub does not check the thread, unlike Google Cast, which throws when
         * getSharedInstance is called off the main thread.
         */
        @JvmStatic
        fun getSharedInstance(context: Context): CastContext = shared ?: CastContext(optionsOf(context)).also { shared = it }

        /** The options of the app's OptionsProvider, named in the manifest meta-data like the real framework reads it. */
        private fun optionsOf(context: Context): CastOptions {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // Without the OptionsProvider meta-data, this stub builds options with no media
            // options, unlike Google Cast, which throws when that meta-data is missing.
            val name = info.metaData?.getString(OPTIONS_PROVIDER_KEY) ?: return CastOptions(null)
            val provider = Class.forName(name).getDeclaredConstructor().newInstance() as OptionsProvider
            return provider.getCastOptions(context.applicationContext)
        }

        const val OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME"
    }
}

/** Stand-in for SessionManager: the current session and the session listeners. */
class SessionManager internal constructor(private val castContext: CastContext) {
    private val listeners = mutableListOf<SessionManagerListener<CastSession>>()

    var currentCastSession: CastSession? = null
        private set

    /**
     * The class argument is ignored and every listener hears every session in this stub, unlike
     * Google Cast, which delivers to a listener only the events of sessions of that class.
     */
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
        // stopCasting is ignored and the session ends at once in this stub, unlike Google Cast,
        // which also stops the receiver app when stopCasting is true.
        val session = currentCastSession ?: return
        listeners.toList().forEach { it.onSessionEnding(session) }
        session.isConnected = false
        currentCastSession = null
        castContext.castState = CastState.NOT_CONNECTED
        listeners.toList().forEach { it.onSessionEnded(session, 0) }
    }
}

/** Stand-in for CastOptions: the receiver id, media options (expanded controller class name) and session flags. */
class CastOptions(
    val castMediaOptions: CastMediaOptions?,
    val receiverApplicationId: String = "",
    val launchOptions: LaunchOptions? = null,
    val resumeSavedSession: Boolean = true,
    val enableReconnectionService: Boolean = true,
    val stopReceiverApplicationWhenEndingSession: Boolean = false,
) {
    class Builder {
        private var receiver = ""
        private var media: CastMediaOptions? = null
        private var launch: LaunchOptions? = null
        private var resume = true
        private var reconnect = true
        private var stopReceiver = false
        fun setReceiverApplicationId(id: String): Builder = apply { receiver = id }
        fun setCastMediaOptions(options: CastMediaOptions): Builder = apply { media = options }
        fun setLaunchOptions(options: LaunchOptions): Builder = apply { launch = options }
        fun setResumeSavedSession(resume: Boolean): Builder = apply { this.resume = resume }
        fun setEnableReconnectionService(enable: Boolean): Builder = apply { reconnect = enable }
        fun setStopReceiverApplicationWhenEndingSession(stop: Boolean): Builder = apply { stopReceiver = stop }
        fun build(): CastOptions = CastOptions(media, receiver, launch, resume, reconnect, stopReceiver)
    }
}

/** Stand-in for CastButtonFactory: points a cast button at the routes of the app's receiver. */
object CastButtonFactory {
    @JvmStatic
    fun setUpMediaRouteButton(context: Context, button: MediaRouteButton) {
        button.routeSelector = CastContext.getSharedInstance(context).mergedSelector
    }
}
