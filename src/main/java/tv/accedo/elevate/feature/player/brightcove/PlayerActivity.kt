package tv.accedo.elevate.feature.player.brightcove

import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import app.elevate.theme.AppTheme
import app.player.controls.BrightcoveController
import app.player.controls.BrightcoveEventRouter
import app.player.controls.ControlEventListener
import app.player.controls.Controls
import app.player.controls.FastForwardAction
import app.player.controls.PlayIconSetter
import app.player.controls.PlayerEventListener
import app.player.controls.PlayerScreenContent
import app.player.controls.PlayPauseToggle
import app.player.controls.PositionStateSetter
import app.player.controls.SeekBarEventListener
import app.player.controls.updateControllerHeight
import app.player.controls.PlayerScreen
import app.player.controls.PlayerViewState
import app.player.controls.RewindAction
import com.google.android.exoplayer2.Format
import tv.app1001.android.R
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.player.controls.BrightcovePlayerHiltActivity
import com.brightcove.ima.GoogleIMAComponent
import com.brightcove.ima.GoogleIMAEventType
import com.brightcove.player.event.EventType
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.brightcove.player.view.BaseVideoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import resources.StringResourceProvider
import tv.accedo.elevate.domain.model.DownloadMedia
import tv.accedo.vdk.chromecast.CastDelegate

/** The player screen: plays the media it is opened with (extra "KEY_ARG_MEDIA") in the Brightcove video view, with the player screen (track selection, error dialog) and the controls over it. */
class PlayerActivity : BrightcovePlayerHiltActivity() {
    val viewModel: BrightcoveViewModel by viewModels()

    lateinit var videoView: BaseVideoView
        private set

    /** Injected from the activity component before onCreate (the cast metadata's subtitle line). */
    lateinit var stringResourceProvider: StringResourceProvider

    val castDelegate by lazy { CastDelegate(this).also { lifecycle.addObserver(it) } }

    private val controller by lazy { BrightcoveController(videoView, viewModel.state, mutableStateOf(R.drawable.ic_pause)) }

    /** The chosen video quality (null: automatic). */
    var videoQuality: Format? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoView = BaseVideoView(this)
        baseVideoView = videoView
        viewModel.eventEmitter = videoView.eventEmitter // the view's own: a recreated screen's listeners go with the old view
        // A pause (the control's, or the activity's when the player is left) and the end of the title save the watch
        // position as the bookmark (at the end before the next episode starts).
        listOf(EventType.DID_PAUSE, EventType.COMPLETED).forEach { type ->
            viewModel.eventEmitter.on(type) { event ->
                viewModel.onEvent(PlayerAction.UpdateBookmark(event.getLongProperty("playheadPositionLong"), event.getLongProperty("durationLong")))
            }
        }
        // The controls follow the player: the seek bar's span, the play/pause icon, the position and the dragged one.
        with(viewModel.eventEmitter) {
            on(EventType.DID_SET_VIDEO, ControlEventListener(videoView, controller, 0))
            on(EventType.DID_PLAY, ControlEventListener(videoView, controller, 1))
            listOf(EventType.PROGRESS, EventType.DID_SEEK_TO).forEach { on(it, ControlEventListener(videoView, controller, 2)) }
            listOf(EventType.DID_PAUSE, EventType.COMPLETED).forEach { on(it, PlayIconSetter(controller.playIcon)::invoke) }
            on("REMOVE_MARKERS", SeekBarEventListener(controller, 0))
            on("seekbarDraggingProgress", SeekBarEventListener(controller, 1))
            // The view model follows the player: the next episode at the end, playback tracking, skip intro and credits.
            mapOf(EventType.COMPLETED to 1, EventType.DID_PLAY to 2, EventType.DID_PAUSE to 3, EventType.DID_SEEK_TO to 4,
                EventType.ERROR to 8, EventType.PROGRESS to 12).forEach { (type, kind) -> on(type, BrightcoveEventRouter(kind, viewModel)) }
            // The ads' progress reaches the view model the same way.
            mapOf(GoogleIMAEventType.AD_LOADED to 9, GoogleIMAEventType.AD_PROGRESS to 10, GoogleIMAEventType.DID_COMPLETE_AD to 11,
                GoogleIMAEventType.ALL_ADS_COMPLETED to 13, GoogleIMAEventType.DID_START_AD to 14, GoogleIMAEventType.DID_RESUME_AD to 14,
                GoogleIMAEventType.DID_PAUSE_AD to 15).forEach { (type, kind) -> on(type, BrightcoveEventRouter(kind, viewModel)) }
            // The activity follows the player: the ad plug-in and bandwidth once created; for each video its tracks, DRM
            // headers and watched position; the screen kept on while playing; the content paused for ads; the ads request.
            mapOf(EventType.ACTIVITY_CREATED to listOf(3, 5), EventType.DID_SET_VIDEO to listOf(0, 6, 4), EventType.PLAY to listOf(9),
                EventType.DID_PAUSE to listOf(1), EventType.COMPLETED to listOf(1), EventType.DID_PLAY to listOf(2),
                GoogleIMAEventType.CONTENT_PAUSE_REQUESTED to listOf(7), GoogleIMAEventType.CONTENT_RESUME_REQUESTED to listOf(8),
                GoogleIMAEventType.ALL_ADS_COMPLETED to listOf(10), GoogleIMAEventType.DID_FAIL_TO_PLAY_AD to listOf(11),
                GoogleIMAEventType.ADS_REQUEST_FOR_VIDEO to listOf(12),
            ).forEach { (type, codes) -> codes.forEach { on(type, PlayerEventListener(this@PlayerActivity, it)) } }
        }
        val controlsHeight = mutableStateOf(0)
        val overlay = ComposeView(this).apply {
            setContent {
                PlayerScreen(this@PlayerActivity)()
                val playerState = viewModel.state.collectAsStateWithLifecycle()
                val state by playerState
                // The ad's mute: the music stream is silenced while a muted ad plays; otherwise its saved volume is back.
                val audioManager = remember { getSystemService(AudioManager::class.java)!! }
                val savedVolume = remember { mutableStateOf(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) }
                LaunchedEffect(state.adMute, state.adPlaying) {
                    if (state.adMute && state.adPlaying) {
                        savedVolume.value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
                    } else {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume.value, 0)
                    }
                }
                val playbackStatus = viewModel.errorStateFlow.collectAsStateWithLifecycle()
                val controlViewState by controller.mediaControlState.collectAsStateWithLifecycle()
                LaunchedEffect(controlsHeight.value) { updateControllerHeight(controller, controlsHeight) }
                // The controls over the video: back, track settings, play/pause, rewind/forward by the seek step.
                AppTheme {
                    Controls(
                        playerState = state,
                        playPauseIcon = painterResource(controller.playIcon.value),
                        controlViewState = controlViewState,
                        onBack = ::finish,
                        onShare = { viewModel.onEvent(PlayerAction.ShareContent(this@PlayerActivity)) },
                        onSettings = { viewModel.onEvent(PlayerAction.ToggleTrackSelectorDialog(true)) },
                        onPlayPause = PlayPauseToggle(videoView, controller, controller.playIcon),
                        onRewind = RewindAction(controller, videoView),
                        onForward = FastForwardAction(controller, videoView),
                        onNextEpisode = { viewModel.onEvent(PlayerAction.ToggleAutoPlayNext(it)) },
                        onSeek = PositionStateSetter(controlsHeight),
                    )
                    // Over them: skip intro, the next-episode countdown, the loading indicator and the ad controls.
                    PlayerScreenContent(viewModel::onEvent, playerState, this@PlayerActivity, playbackStatus)
                }
            }
        }
        // The seek bar sits on the controls' top edge: below it a view as high as the rest of the controls.
        val seekBarLayer = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(controller.seekBar, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(controller.bottomView, LinearLayout.LayoutParams(MATCH_PARENT, 0))
        }
        setContentView(FrameLayout(this).apply {
            addView(videoView)
            addView(overlay)
            addView(seekBarLayer, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))
        })
        lifecycleScope.launch {
            viewModel.errorStateFlow.collect { contentState ->
                when (contentState) {
                    is ContentState.Success -> startPlayback(contentState)
                    ContentState.Idle, ContentState.Loading, ContentState.Empty -> Unit
                    else -> viewModel.onEvent(PlayerAction.UpdateVideoErrorState(contentState))
                }
            }
        }
        // A cast session started while the player plays takes the playing video at its position; the player stops.
        // (Dispatched: the delegate reports the session before it attaches to the session's media client.)
        lifecycleScope.launch(Dispatchers.Main) {
            castDelegate.mediaState.map { it.session }.distinctUntilChanged().filter { it != null && videoView.isPlaying }.collect {
                CastMediaCoroutine.run(this@PlayerActivity)
                videoView.pause()
            }
        }
        // No connection (at the start or later) is reported once it has lasted CONNECTION_ERROR_DELAY_MS; a download plays without one.
        lifecycleScope.launch {
            viewModel.connectivityManager.connectivity.onStart { emit(viewModel.connectivityManager.initial) }
                .filter { !it && viewModel.state.value.media !is DownloadMedia }.collect {
                viewModel.onEvent(PlayerAction.ShowConnectionError(CONNECTION_ERROR_DELAY_MS))
            }
        }
    }

    /** Plays the prepared video (from the media's watched position: [seekToWatchedPosition] when it is set). */
    private fun startPlayback(success: ContentState.Success) {
        videoView.add(success.video)
        videoView.start()
    }

    /** Makes the ads requests (the ad tag of the view model's state) that the ad plug-in asks for. */
    val sdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance()

    /** Seeks the video to the media's watched position, if any. */
    fun seekToWatchedPosition() {
        viewModel.state.value.media?.watchedPosition?.takeIf { it > 0 }?.let { videoView.seekTo(it) }
    }

    /** The ad plug-in's ads manager (the ad controls' play/pause), once ads are enabled. */
    var adsManager: GoogleIMAComponent.AdsManager? = null
        private set

    /** Starts the ad plug-in on the video view: it asks for the ads of each video and plays them. */
    fun enableAds() {
        adsManager = GoogleIMAComponent(videoView, viewModel.eventEmitter).adsManager
    }

    /** The player's bandwidth samples go to the view model's query parameters (through the router) while this activity lives. */
    private val bandwidthListener by lazy { BrightcoveEventRouter(0, viewModel) }

    fun attachBandwidthListener() =
        DefaultBandwidthMeter.getSingletonInstance(this).addEventListener(Handler(mainLooper), bandwidthListener)

    /** The bandwidth meter is the process's: this activity's listener leaves it with the activity. */
    override fun onDestroy() {
        DefaultBandwidthMeter.getSingletonInstance(this).removeEventListener(bandwidthListener)
        super.onDestroy()
    }

    /** Hands the view model the video's tracks, for its quality choices. */
    fun dispatchTrackInfo() = viewModel.onEvent(PlayerAction.SetupQualityFormats(videoView.videoDisplay.currentMappedTrackInfo))

    /** The headers of the video's Widevine license requests. */
    fun applyWidevineHeaders() {
        videoView.licenseRequestHeaders = BrightcoveViewModel.defaultHeaders
    }

    /** Marks when watching started, at the first play request. */
    fun onPlayRequested() = viewModel.uiState.update { if (it.startWatchingTime < 0) it.copy(startWatchingTime = System.currentTimeMillis()) else it }

    /** Picks the quality at [index] of the state's quality tracks (-1: automatic) for the video. */
    fun setVideoQuality(index: Int, state: PlayerViewState) {
        videoQuality = state.qualityTracks.getOrNull(index)?.second
    }

    /** Pauses the video (the play/pause control when playing). */
    fun pausePlayback() = videoView.pause()

    /** Resumes the video (the play/pause control when paused). */
    fun resumePlayback() = videoView.start()

    private companion object {
        const val CONNECTION_ERROR_DELAY_MS = 2_000L
    }
}
