package tv.accedo.elevate.feature.player.brightcove

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import app.elevate.theme.AppTheme
import app.player.controls.BrightcoveController
import app.player.controls.Controls
import app.player.controls.FastForwardAction
import app.player.controls.MediaControlViewState
import app.player.controls.PlayPauseToggle
import app.player.controls.PlayerScreen
import app.player.controls.PlayerViewState
import app.player.controls.RewindAction
import com.google.android.exoplayer2.Format
import tv.app1001.android.R
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.player.controls.BrightcovePlayerHiltActivity
import com.brightcove.player.event.EventType
import com.brightcove.player.view.BaseVideoView
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/** The player screen: plays the media it is opened with (extra "KEY_ARG_MEDIA") in the Brightcove video view, with the player screen (track selection, error dialog) and the controls over it. */
class PlayerActivity : BrightcovePlayerHiltActivity() {
    val viewModel: BrightcoveViewModel by viewModels()

    lateinit var videoView: BaseVideoView
        private set

    private val controller by lazy { BrightcoveController(videoView) }

    /** The chosen video quality (null: automatic). */
    var videoQuality: Format? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoView = BaseVideoView(this)
        baseVideoView = videoView
        videoView.eventEmitter = viewModel.eventEmitter
        // A pause (the control's, or the activity's when the player is left) saves the watch position as the bookmark.
        viewModel.eventEmitter.on(EventType.DID_PAUSE) { event ->
            viewModel.onEvent(PlayerAction.UpdateBookmark(event.getLongProperty("playheadPositionLong"), event.getLongProperty("durationLong")))
        }
        val overlay = ComposeView(this).apply {
            setContent {
                PlayerScreen(this@PlayerActivity)()
                val state by viewModel.state.collectAsStateWithLifecycle()
                val playIcon = remember { mutableIntStateOf(R.drawable.ic_pause) }
                // The controls over the video: back, track settings, play/pause, rewind/forward by the seek step.
                AppTheme {
                    Controls(
                        playerState = state,
                        playPauseIcon = painterResource(playIcon.intValue),
                        controlViewState = MediaControlViewState(),
                        onBack = ::finish,
                        onSettings = { viewModel.onEvent(PlayerAction.ToggleTrackSelectorDialog(true)) },
                        onPlayPause = PlayPauseToggle(videoView, controller, playIcon),
                        onRewind = RewindAction(controller, videoView),
                        onForward = FastForwardAction(controller, videoView),
                        onNextEpisode = { viewModel.onEvent(PlayerAction.ToggleAutoPlayNext(it)) },
                    )
                }
            }
        }
        setContentView(FrameLayout(this).apply {
            addView(videoView)
            addView(overlay)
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
        // No connection (at the start or later) is reported once it has lasted CONNECTION_ERROR_DELAY_MS.
        lifecycleScope.launch {
            viewModel.connectivityManager.connectivity.onStart { emit(viewModel.connectivityManager.initial) }.filter { !it }.collect {
                viewModel.onEvent(PlayerAction.ShowConnectionError(CONNECTION_ERROR_DELAY_MS))
            }
        }
    }

    /** Plays the prepared video from the media's watched position. */
    private fun startPlayback(success: ContentState.Success) {
        videoView.add(success.video)
        viewModel.state.value.media?.watchedPosition?.takeIf { it > 0 }?.let { videoView.seekTo(it) }
        videoView.start()
    }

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
