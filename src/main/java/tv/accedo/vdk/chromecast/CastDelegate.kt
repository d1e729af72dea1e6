/*
 * Connects the app to Google Cast and exposes the connection state, session, playback state and
 * progress through one StateFlow. The constructor requests the shared CastContext only when Play
 * services are available. Every use of castContext is null-checked, so nothing is registered until
 * it is set. onResume registers the single CastListener and attaches the current
 * RemoteMediaClient, and onPause removes them all. CastListener callbacks turn framework events
 * into copies of the state, and loadRemoteMedia sends a load request to the current session and
 * reports the outcome.
 */
package tv.accedo.vdk.chromecast

import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.cast2.CastContextListener
import castcoroutines.loadAwait
import cast2.ConnectionState as CastConnectionState
import cast2.CastState as CastMediaState
import castmodel.LoadRemoteMediaResult
import cast2.CastMediaData as MediaItemInfo
import cast2.PlaybackState as PlayerState
import castutil.CastErrorReasons
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CastDelegate(context: Context) : DefaultLifecycleObserver {

    /**
     * This stays null until it is assigned from outside this class. Every use below is null-safe,
     * so lifecycle calls do nothing and loads fail before then.
     */
    var castContext: CastContext? = null

    /**
     * Passed to CastContext.getSharedInstance as the executor for the asynchronous context setup.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Starts at DEFAULT and is written only from CastListener methods, each through update with a
     * copy. mediaState is the read-only view that observers use.
     */
    private val mediaStateFlow = MutableStateFlow(CastMediaState.DEFAULT)
    val mediaState: StateFlow<CastMediaState> = mediaStateFlow.asStateFlow()

    /**
     * A single instance is kept so that onPause can remove the same object that onResume added.
     */
    private val listener = CastListener()

    init {
        // The shared CastContext is requested only when Play services report SUCCESS. Otherwise a
        // warning is logged and no context is requested.
        val playServicesAvailable = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        if (playServicesAvailable) {
            CastContext.getSharedInstance(
                context,
                executor,
            ).addOnCompleteListener(
                CastContextListener(this, context),
            )
        } else {
            SentryLogcatAdapter.w(
                "CastDelegate",
                "Google Play Services are not available on the device. Cannot start Cast service.",
            )
        }
    }

    /**
     * Receives cast state, session, media status and progress callbacks and folds each one into
     * mediaStateFlow. It also holds the currently attached RemoteMediaClient.
     */
    inner class CastListener :
        RemoteMediaClient.Callback(),
        CastStateListener,
        SessionManagerListener<CastSession>,
        RemoteMediaClient.ProgressListener {

        private var mediaClient: RemoteMediaClient? = null

        /**
         * Swaps the attached client. Passing the same instance returns early, so nothing is
         * registered twice. The old client loses both listeners, and a new one gets the callback,
         * progress updates every 1000 ms and an immediate state refresh. Passing null only
         * detaches, and the last media state stays in the flow.
         */
        fun setRemoteMediaClient(remoteMediaClient: RemoteMediaClient?) {
            if (mediaClient == remoteMediaClient) {
                return
            }
            mediaClient?.let {
                it.unregisterCallback(this)
                it.removeProgressListener(this)
            }
            mediaClient = remoteMediaClient
            remoteMediaClient?.let {
                Log.d("VDKCastSession", "setRemoteMediaClient not null")
                it.registerCallback(this)
                it.addProgressListener(this, 1000)
                updateMediaState()
            }
        }

        fun updateMediaState() {
            // With no attached client, the state is left as it was.
            val remoteMediaClient = this.mediaClient ?: return

            val playerState = when (remoteMediaClient.mediaStatus?.playerState) {
                MediaStatus.PLAYER_STATE_IDLE -> {
                    // An item that finished playing is reported as unknown rather than idle
                    val idleReason = remoteMediaClient.mediaStatus?.idleReason
                    if (idleReason == MediaStatus.IDLE_REASON_FINISHED) {
                        PlayerState.UNKNOWN
                    } else {
                        PlayerState.IDLE
                    }
                }

                MediaStatus.PLAYER_STATE_BUFFERING -> PlayerState.BUFFERING
                MediaStatus.PLAYER_STATE_PLAYING -> PlayerState.PLAYING
                MediaStatus.PLAYER_STATE_PAUSED -> PlayerState.PAUSED
                MediaStatus.PLAYER_STATE_LOADING -> PlayerState.LOADING
                else -> PlayerState.UNKNOWN
            }

            // Media data is filled only when both mediaInfo and its metadata exist, and is EMPTY
            // otherwise. A missing id, title or subtitle, or no images, becomes an empty string,
            // and only the first image URL is kept.
            val metadata = remoteMediaClient.mediaInfo?.metadata
            val mediaItem = if (remoteMediaClient.mediaInfo != null && metadata != null) {
                MediaItemInfo(
                    id = remoteMediaClient.mediaInfo?.contentId ?: "",
                    type = when (metadata.mediaType) {
                        MediaMetadata.MEDIA_TYPE_MOVIE -> 2
                        MediaMetadata.MEDIA_TYPE_TV_SHOW -> 3
                        MediaMetadata.MEDIA_TYPE_MUSIC_TRACK -> 4
                        else -> 1
                    },
                    title = metadata.getString(MediaMetadata.KEY_TITLE) ?: "",
                    subtitle = metadata.getString(MediaMetadata.KEY_SUBTITLE) ?: "",
                    imageUrl = metadata.images.let {
                        if (it.isNotEmpty()) it.first().url.toString() else ""
                    },
                )
            } else {
                MediaItemInfo.EMPTY
            }
            Log.d("VDKCastSession", "updateMediaState mediaStatus: ${remoteMediaClient.mediaStatus?.toJson()}")
            // Only the media data, player state, ad flag and live flag change here. Progress and
            // duration come from onProgressUpdated, and the connection state comes from
            // onCastStateChanged.
            mediaStateFlow.update { currentState ->
                currentState.copy(
                    mediaState = currentState.mediaState.copy(
                        mediaData = mediaItem,
                        playerState = playerState,
                        isPLayingAd = remoteMediaClient.isPlayingAd,
                        isLive = remoteMediaClient.isLiveStream,
                    ),
                )
            }
        }

        /**
         * Maps the framework's integer cast state to a ConnectionState, and any value outside the
         * four known ones becomes UNKNOWN. Only connectionState is changed.
         */
        override fun onCastStateChanged(newState: Int) {
            Log.d("VDKCastSession", "onCastStateChanged $newState")
            val connectionState = when (newState) {
                CastState.NO_DEVICES_AVAILABLE -> CastConnectionState.NO_DEVICE_AVAILABLE
                CastState.NOT_CONNECTED -> CastConnectionState.NOT_CONNECTED
                CastState.CONNECTING -> CastConnectionState.CONNECTING
                CastState.CONNECTED -> CastConnectionState.CONNECTED
                else -> CastConnectionState.UNKNOWN
            }
            mediaStateFlow.update { currentState ->
                currentState.copy(
                    connectionState = connectionState,
                )
            }
        }
        /**
         * Called at the 1000 ms interval requested in setRemoteMediaClient, and stores the
         * millisecond values as given.
         */
        override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
            Log.d("VDKCastSession", "onProgressUpdated progressMs: $progressMs durationMs: $durationMs")
            mediaStateFlow.update { currentState ->
                currentState.copy(
                    mediaState = currentState.mediaState.copy(
                        progress = progressMs,
                        duration = durationMs,
                    ),
                )
            }
        }
        /**
         * Clears the stored session and detaches the client, so no further status or progress
         * updates arrive from it.
         */
        override fun onSessionEnded(session: CastSession, error: Int) {
            Log.d("VDKCastSession", "onSessionEnded. Reason: ${CastErrorReasons.describe(error)}")
            mediaStateFlow.update { currentState ->
                currentState.copy(
                    session = null,
                )
            }
            setRemoteMediaClient(null)
        }
        override fun onSessionEnding(session: CastSession) {
            Log.d("VDKCastSession", "onSessionEnding")
        }
        override fun onSessionResumeFailed(session: CastSession, error: Int) {
            Log.d("VDKCastSession", "onSessionResumeFailed. Reason: ${CastErrorReasons.describe(error)}")
        }
        /**
         * Stores the session, then attaches its client, which also refreshes the media state at
         * once.
         */
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            Log.d("VDKCastSession", "onSessionResumed. wasSuspended $wasSuspended")
            mediaStateFlow.update { currentState ->
                currentState.copy(
                    session = session,
                )
            }
            setRemoteMediaClient(session.remoteMediaClient)
        }
        override fun onSessionResuming(session: CastSession, sessionId: String) {
            Log.d("VDKCastSession", "onSessionResuming")
        }
        override fun onSessionStartFailed(session: CastSession, error: Int) {
            Log.d("VDKCastSession", "onSessionStartFailed. Reason: ${CastErrorReasons.describe(error)}")
        }
        /**
         * Handled the same way as onSessionResumed: the session is stored, then its client is
         * attached.
         */
        override fun onSessionStarted(session: CastSession, sessionId: String) {
            Log.d("VDKCastSession", "onSessionStarted. Session Id: $sessionId")
            mediaStateFlow.update { currentState ->
                currentState.copy(
                    session = session,
                )
            }
            setRemoteMediaClient(session.remoteMediaClient)
        }
        override fun onSessionStarting(session: CastSession) {
            Log.d("VDKCastSession", "onSessionStarting")
        }
        /**
         * Detaches the client but keeps the session in the state. A later resume attaches a client
         * again.
         */
        override fun onSessionSuspended(session: CastSession, error: Int) {
            Log.d("VDKCastSession", "onSessionSuspended. Reason: ${CastErrorReasons.describe(error)}")
            setRemoteMediaClient(null)
        }

        /**
         * Each status change from the attached client rebuilds the media part of the state.
         */
        override fun onStatusUpdated() {
            Log.d("VDKCastSession", "onStatusUpdated")
            updateMediaState()
        }
    }

    /**
     * Unregisters every listener while paused. Removing the listeners from the current session's
     * client also covers a client other than the tracked one, and setRemoteMediaClient(null) then
     * detaches the tracked one. The flow keeps its last values.
     */
    override fun onPause(owner: LifecycleOwner) {
        Log.d("VDKCastSession", "ON PAUSE")
        castContext?.removeCastStateListener(listener)
        castContext?.sessionManager?.removeSessionManagerListener(listener, CastSession::class.java)
        castContext?.sessionManager?.currentCastSession?.remoteMediaClient?.let {
            it.removeProgressListener(listener)
            it.unregisterCallback(listener)
        }
        listener.setRemoteMediaClient(null)
    }

    /**
     * The session manager listener is removed before it is added, so it stays registered once even
     * if onResume runs twice. The current client is attached and the current cast state is pushed,
     * because changes made while paused were not observed.
     */
    override fun onResume(owner: LifecycleOwner) {
        Log.d("VDKCastSession", "ON RESUME")
        castContext?.addCastStateListener(listener)
        castContext?.sessionManager?.let {
            it.removeSessionManagerListener(listener, CastSession::class.java)
            it.addSessionManagerListener(listener, CastSession::class.java)
            listener.setRemoteMediaClient(it.currentCastSession?.remoteMediaClient)
        }
        castContext?.let {
            listener.onCastStateChanged(it.castState)
        }
    }

    /**
     * Loads the remote media with the given MediaInfo.
     * @param mediaInfo the MediaInfo to load and start playback of on the remote device
     * @param position an initial position to seek to, in milliseconds
     * @param autoplay true to start playback right away, otherwise it will load the media into
     * a paused state
     * @return a [LoadRemoteMediaResult] describing the outcome of the operation
     */
    suspend fun loadRemoteMedia(
        mediaInfo: MediaInfo,
        position: Long,
        autoplay: Boolean,
    ): LoadRemoteMediaResult {
        // Without a cast context, a current session or that session's media client, the load fails
        // at once.
        val castSession = castContext?.sessionManager?.currentCastSession
            ?: return LoadRemoteMediaResult.Failure
        if (castSession.remoteMediaClient == null) return LoadRemoteMediaResult.Failure
        val remoteMediaClient = castSession.remoteMediaClient!!

        val mediaLoadRequest = MediaLoadRequestData.Builder()
            .setMediaInfo(mediaInfo)
            .setCurrentTime(position)
            .setAutoplay(autoplay)
            .build()

        val mediaStatus = remoteMediaClient.loadAwait(
            data = mediaLoadRequest,
        )
        // Success needs three things after the load: the session is still connected or connecting,
        // the client has a media session, and there is no mediaError. A null mediaStatus counts as
        // having no error.
        return if (
            (castSession.isConnected || castSession.isConnecting) &&
            castSession.remoteMediaClient!!.hasMediaSession() &&
            mediaStatus?.mediaError == null
        ) {
            LoadRemoteMediaResult.Success
        } else {
            LoadRemoteMediaResult.Failure
        }
    }
}
