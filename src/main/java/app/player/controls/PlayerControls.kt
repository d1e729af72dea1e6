/*
 * Builds the video player's on-screen control overlay in Jetpack Compose. Controls stacks a top
 * bar and a bottom playback bar in one full-size Box. Every button hands its action to a
 * caller-supplied lambda, so the shown code only reads PlayerViewState and MediaControlViewState
 * and never writes them. Flags on the player state decide what appears: live content hides rewind,
 * forward, time labels, autoplay and share, and shows a badge and a full static slider instead;
 * trailers hide autoplay and share. The bottom bar also reports its own measured height through
 * onSeek.
 */
package app.player.controls

import app.elevate.theme.primary as colorPrimary
import app.elevate.theme.alternativeBackground as colorSurface
import app.elevate.theme.background as colorBackground
import app.elevate.theme.colorOnBackground
import app.elevate.theme.accent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analytics.Analytics
import cast.MediaRouteButton as CastButton
import app.elevate.theme.ElevateLocals
import androidx.compose.ui.res.stringResource
import tv.app1001.android.R

/**
 * Emits nothing for live content or trailers, so callers do not need their own check. The row tap
 * and the switch both pass the new value to autoPlayChanged: with isAutoPlayNext true, either one
 * sends false.
 */
@Composable
fun AutoPlayRow(
    playerState: PlayerViewState,
    autoPlayChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (!playerState.isLiveContent && !playerState.isTrailer) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier =
                modifier
                    .clickable { autoPlayChanged(!playerState.isAutoPlayNext) },
        ) {
            Text(
                text = stringResource(R.string.autoplay),
                modifier = Modifier,
                color = Color.LightGray,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
            // The 38 by 24 dp pill behind the switch uses the same primary and surface colours as
            // the switch's own track. The rounded background therefore matches the track colour
            // around the narrower 34 dp switch.
            Box(
                modifier =
                    Modifier
                        .height(24.dp)
                        .width(38.dp)
                        .clip(RoundedCornerShape(50.dp))
                        .background(
                            if (playerState.isAutoPlayNext) {
                                ElevateLocals.palette.current.colorPrimary
                            } else {
                                ElevateLocals.palette.current.colorSurface
                            },
                            RoundedCornerShape(50.dp),
                        ),
            ) {
                // The switch keeps no state of its own. Its checked value is read from
                // playerState, so it only flips once the caller updates that state with the value
                // it received.
                Switch(
                    checked = playerState.isAutoPlayNext,
                    onCheckedChange = autoPlayChanged,
                    modifier =
                        Modifier
                            .align(Alignment.Center)
                            .width(34.dp)
                            .height(24.dp),
                    colors =
                        SwitchDefaults.colors(
                            checkedThumbColor = ElevateLocals.palette.current.colorBackground,
                            uncheckedThumbColor = ElevateLocals.palette.current.colorBackground,
                            uncheckedTrackColor = ElevateLocals.palette.current.colorSurface,
                            checkedTrackColor = ElevateLocals.palette.current.colorPrimary,
                        ),
                )
            }
        }
    }
}

/**
 * This is the bottom bar, stacked top to bottom: a slider or spacer, the time labels, then the
 * button row with the autoplay toggle pinned to its end.
 */
@Composable
fun PlaybackControls(
    modifier: Modifier = Modifier,
    playerState: PlayerViewState,
    controlViewState: MediaControlViewState,
    playPauseIcon: Painter,
    onPlayPause: () -> Unit = {},
    onRewind: () -> Unit = {},
    onForward: () -> Unit = {},
    onNextEpisode: (Boolean) -> Unit = {},
    onSeek: (Int) -> Unit = {},
) {
    // The control bar is always laid out left to right, whatever the locale.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // onSizeChanged passes the column's height in pixels to onSeek each time the measured size
        // changes, including the first layout. It passes a height, not a playback position.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier =
                modifier
                    .fillMaxWidth()
                    .background(ElevateLocals.palette.current.colorBackground)
                    .onSizeChanged { onSeek(it.height) },
        ) {
            // Loader and ProgressLabels each check isLiveContent themselves. Live content gets a
            // full slider and no labels; anything else gets an 18 dp spacer followed by the
            // progress and duration labels.
            Loader(playerState)
            ProgressLabels(playerState, controlViewState.progress, controlViewState.duration)
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp),
            ) {
                // The three buttons are centred in the Box with 56 dp gaps. Each gap only appears
                // between children that are actually emitted, so live content shows the play
                // button alone.
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.spacedBy(56.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Rewind and forward are left out for live streams, where there is no fixed
                    // timeline to jump along.
                    if (!playerState.isLiveContent) {
                        IconButton(
                            onClick = onRewind,
                            modifier = Modifier.size(28.dp),
                        ) {
                            PlayerComposables.rewindIcon()
                        }
                    }
                    // The play/pause button is always shown. The caller passes in its painter, so
                    // this code never decides whether the icon shows play or pause.
                    IconButton(
                        onClick = onPlayPause,
                        modifier =
                            Modifier
                                .size(48.dp)
                                .clip(CircleShape)
                                .background(ElevateLocals.palette.current.colorPrimary, CircleShape),
                    ) {
                        Icon(painter = playPauseIcon, contentDescription = null)
                    }
                    if (!playerState.isLiveContent) {
                        IconButton(
                            onClick = onForward,
                            modifier = Modifier.size(28.dp),
                        ) {
                            PlayerComposables.forwardIcon()
                        }
                    }
                }
                // The toggle is a second child of the same Box, aligned to CenterEnd. Box
                // positions it independently of the centred button row.
                AutoPlayRow(
                    playerState = playerState,
                    autoPlayChanged = onNextEpisode,
                    modifier =
                        Modifier
                            .align(Alignment.CenterEnd)
                            .padding(horizontal = 10.dp),
                )
            }
        }
    }
}

/**
 * Draws an accent-bordered badge with a dot and the live label, only for live content.
 */
@Composable
fun LiveBadge(playerState: PlayerViewState) {
    if (playerState.isLiveContent) {
        Box(
            modifier =
                Modifier
                    .padding(horizontal = 10.dp)
                    .border(BorderStroke(1.dp, ElevateLocals.palette.current.accent), RoundedCornerShape(10.dp)),
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The check icon is shrunk to 10 dp and drawn green on an accent-filled circle, so
                // it reads as a small status dot.
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = "null",
                    modifier =
                        Modifier
                            .size(10.dp)
                            .background(ElevateLocals.palette.current.accent, CircleShape),
                    tint = Color.Green,
                )
                Text(
                    text = stringResource(R.string.live),
                    modifier = Modifier,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1.copy(color = Color.LightGray),
                )
            }
        }
    }
}

/**
 * Top-level overlay that passes each callback through to the top bar or the bottom bar. Its 28 dp
 * top padding pushes the top bar down from the screen edge.
 */
@Composable
fun Controls(
    playerState: PlayerViewState,
    playPauseIcon: Painter,
    controlViewState: MediaControlViewState,
    onBack: () -> Unit = {},
    onShare: () -> Unit = {},
    onSettings: () -> Unit = {},
    onPlayPause: () -> Unit = {},
    onRewind: () -> Unit = {},
    onForward: () -> Unit = {},
    onNextEpisode: (Boolean) -> Unit = {},
    onSeek: (Int) -> Unit = {},
) {
    // Box draws later children over earlier ones, so PlaybackControls, aligned to the bottom, sits
    // above TopBar wherever the two overlap.
    Box(modifier = Modifier.fillMaxSize().padding(top = 28.dp)) {
        TopBar(
            playerState = playerState,
            onBack = onBack,
            onShare = onShare,
            onSettings = onSettings,
        )
        PlaybackControls(
            modifier = Modifier.align(Alignment.BottomCenter),
            playerState = playerState,
            controlViewState = controlViewState,
            playPauseIcon = playPauseIcon,
            onPlayPause = onPlayPause,
            onRewind = onRewind,
            onForward = onForward,
            onNextEpisode = onNextEpisode,
            onSeek = onSeek,
        )
    }
}

/**
 * Returns before emitting anything for live content. progress and duration are shown exactly as
 * given, at the left and right ends of a full-width row.
 */
@Composable
fun ProgressLabels(
    playerState: PlayerViewState,
    progress: String,
    duration: String,
) {
    if (playerState.isLiveContent) return
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = progress,
            style = MaterialTheme.typography.caption,
            color = ElevateLocals.palette.current.colorOnBackground,
        )
        Text(
            text = duration,
            style = MaterialTheme.typography.caption,
            color = ElevateLocals.palette.current.colorOnBackground,
        )
    }
}

/**
 * For live content this emits a slider; otherwise it emits a spacer of fixed height so the labels
 * below start at a steady offset.
 */
@Composable
fun Loader(playerState: PlayerViewState) {
    // The value is fixed at 1f and onValueChange does nothing. The slider therefore always looks
    // full, and dragging it has no lasting effect.
    if (playerState.isLiveContent) {
        // Live streams show a full, static progress bar.
        Slider(
            value = 1f,
            onValueChange = {},
            modifier = Modifier.padding(horizontal = 10.dp),
            colors =
                SliderDefaults.colors(
                    thumbColor = ElevateLocals.palette.current.colorPrimary,
                    activeTrackColor = ElevateLocals.palette.current.colorPrimary,
                    inactiveTrackColor = ElevateLocals.palette.current.colorPrimary,
                    activeTickColor = ElevateLocals.palette.current.colorPrimary,
                ),
        )
    } else {
        Spacer(modifier = Modifier.fillMaxWidth().height(18.dp))
    }
}

/**
 * Declared on BoxScope so that it can align its back button, title and action icons to the
 * caller's Box. That means it can only be called inside a Box.
 */
@Composable
fun BoxScope.TopBar(
    playerState: PlayerViewState,
    onBack: () -> Unit = {},
    onShare: () -> Unit = {},
    onSettings: () -> Unit = {},
) {
    // hasContent is true when any of the subtitle, audio or quality track lists is non-empty. For
    // example, no subtitles and no audio but one quality track gives true. remember is keyed on
    // the three lists, so the derived state is rebuilt whenever any of them changes.
    val hasContent by
        remember(
            playerState.subtitleTracks,
            playerState.audioTracks,
            playerState.qualityTracks,
        ) {
            derivedStateOf {
                playerState.subtitleTracks.isNotEmpty() ||
                    playerState.audioTracks.isNotEmpty() ||
                    playerState.qualityTracks.isNotEmpty()
            }
        }
    Row(
        modifier =
            Modifier
                .align(Alignment.TopStart)
                .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(top = 4.dp)
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(ElevateLocals.palette.current.colorPrimary, CircleShape)
                    .clickable {
                        onBack()
                        // The analytics event is sent after onBack has returned, on every tap of
                        // the back image.
                        Analytics.instance.track(GoBackTracker)
                    },
            contentScale = ContentScale.FillWidth,
            colorFilter = ColorFilter.tint(ElevateLocals.palette.current.colorOnBackground),
        )
        LiveBadge(playerState)
    }

    // A missing media, asset or title all fall back to an empty string. The centred title Text is
    // still placed, just empty.
    val title = playerState.media?.asset?.title ?: ""

    Text(
        text = title,
        modifier =
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = 8.dp),
        color = ElevateLocals.palette.current.colorOnBackground,
    )
    // Right-hand actions: the cast button is always shown, settings appears only when some track
    // list has entries, and share appears only for on-demand content that is not a trailer.
    Row(
        modifier =
            Modifier
                .align(Alignment.TopEnd)
                .padding(horizontal = 16.dp),
    ) {
        CastButton()
        if (hasContent) {
            IconButton(onClick = onSettings, modifier = Modifier.size(36.dp)) {
                PlayerComposables.settingsIcon()
            }
        }
        if (!playerState.isTrailer && !playerState.isLiveContent) {
            IconButton(onClick = onShare, modifier = Modifier.size(36.dp)) {
                PlayerComposables.shareIcon()
            }
        }
    }
}
