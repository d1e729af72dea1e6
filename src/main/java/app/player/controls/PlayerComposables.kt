/*
 * Holds composable lambdas for the player controls. The four public ones each draw one drawable as
 * an Image. The private ones render PlaybackControls, TopBar, Controls, AutoPlayRow, LiveBadge,
 * Loader and ProgressLabels with fixed states built inline. None takes parameters, so each renders
 * the same output every time it is invoked.
 */
package app.player.controls

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.elevate.theme.ElevateLocals.palette as LocalElevateColors
import app.elevate.theme.colorOnBackground as iconColor
import app.player.controls.PlayerViewState as BrightcoveUiState
import tv.app1001.android.R

object PlayerComposables {
    /**
     * Only this icon is tinted, with the palette's colorOnBackground read from the current
     * composition.
     */
    val settingsIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.baseline_settings_24),
            contentDescription = null,
            colorFilter = ColorFilter.tint(LocalElevateColors.current.iconColor),
        )
    }

    /**
     * The contentDescription is null here and in the other icons, so accessibility services treat
     * them as decorative.
     */
    val shareIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.share_arrow),
            contentDescription = null,
        )
    }

    val rewindIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icn_backward_10),
            contentDescription = null,
        )
    }

    val forwardIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icn_forward_10),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
        )
    }

    private val pauseButton: @Composable () -> Unit = {
        PlaybackControls(
            Modifier,
            BrightcoveUiState(),
            MediaControlViewState(),
            painterResource(R.drawable.ic_pause),
        )
    }

    private val boxedIndicator: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize()) {
            // Non-empty audio and subtitle track lists are supplied, and the other state fields
            // keep their defaults.
            TopBar(
                BrightcoveUiState(
                    audioTracks = listOf("a"),
                    subtitleTracks = listOf("a"),
                ),
            )
        }
    }

    private val pauseIcon: @Composable () -> Unit = {
        Controls(
            BrightcoveUiState(),
            painterResource(R.drawable.ic_pause),
            MediaControlViewState(),
        )
    }

    private val playbackToggle: @Composable () -> Unit = {
        AutoPlayRow(
            BrightcoveUiState(),
            NoOpBooleanLambda,
        )
    }

    private val toggleButton: @Composable () -> Unit = {
        LiveBadge(BrightcoveUiState(isLiveContent = true))
    }

    private val loadingBox: @Composable () -> Unit = {
        Column {
            Loader(BrightcoveUiState(isLiveContent = true))
            Loader(BrightcoveUiState(isLiveContent = false))
        }
    }

    private val timeRange: @Composable () -> Unit = {
        ProgressLabels(
            BrightcoveUiState(isLiveContent = false),
            "00:00",
            "11:11",
        )
    }
}
