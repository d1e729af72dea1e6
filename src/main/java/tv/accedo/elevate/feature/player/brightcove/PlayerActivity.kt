package tv.accedo.elevate.feature.player.brightcove

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.player.controls.BrightcovePlayerHiltActivity
import com.brightcove.player.view.BaseVideoView
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/** The player screen: plays the media it is opened with (extra "KEY_ARG_MEDIA") in the Brightcove video view, with the error dialog over it. */
class PlayerActivity : BrightcovePlayerHiltActivity() {
    val viewModel: BrightcoveViewModel by viewModels()

    lateinit var videoView: BaseVideoView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoView = BaseVideoView(this)
        baseVideoView = videoView
        videoView.eventEmitter = viewModel.eventEmitter
        val overlay = ComposeView(this).apply {
            setContent {
                val state by viewModel.state.collectAsStateWithLifecycle()
                ErrorDialog(
                    isVisible = state.showErrorDialog,
                    contentState = state.videoErrorState,
                    onPositiveAction = ErrorDismissHandler(viewModel::onEvent),
                    onNegativeAction = ErrorExitHandler(viewModel::onEvent, this@PlayerActivity),
                )
            }
        }
        setContentView(FrameLayout(this).apply {
            addView(videoView)
            addView(overlay)
        })
        lifecycleScope.launch { AuthTokenCollector(this@PlayerActivity, viewModel::onEvent).collectEffects() }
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

    /** Pauses the video (the play/pause control when playing). */
    fun pausePlayback() = videoView.pause()

    /** Resumes the video (the play/pause control when paused). */
    fun resumePlayback() = videoView.start()

    private companion object {
        const val CONNECTION_ERROR_DELAY_MS = 2_000L
    }
}
