/*
 * Lays out the player overlay as a full-size box with seek controls at the bottom end, a centered
 * loading indicator, and ad controls at the bottom start. Each child reads the current values of
 * the player and playback states, so a change to either recomposes the content. The seek, ad
 * play/pause and mute handlers are built from the activity and the retry callback.
 */
package app.player.controls

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import kotlin.reflect.KFunction1
import tv.accedo.elevate.feature.player.brightcove.PlayerAction
import tv.accedo.elevate.feature.player.brightcove.AdsControls
import tv.accedo.elevate.feature.player.brightcove.ContentState
import tv.accedo.elevate.feature.player.brightcove.LoadingIndicator
import tv.accedo.elevate.feature.player.brightcove.PlayerActivity
import tv.accedo.elevate.feature.player.brightcove.SeekControls
import tv.accedo.elevate.feature.player.brightcove.ToggleFlagAction

@Composable
internal fun PlayerScreenContent(
    onRetry: KFunction1<PlayerAction, Unit>,
    playerState: State<PlayerViewState>,
    activity: PlayerActivity,
    playbackStatus: State<ContentState>,
) {
    // The player overlay always lays out left-to-right, regardless of locale.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Box(modifier = Modifier.fillMaxSize()) {
            // A new PlayerSeekHandler is created on each recomposition, as is the AdPlaybackToggle
            // below; neither holds anything but the activity.
            SeekControls(
                seekVideoTo = PlayerSeekHandler(activity),
                playerViewState = playerState.value,
                modifier = Modifier.align(Alignment.BottomEnd),
            )
            LoadingIndicator(
                videoState = playbackStatus.value,
                playerViewState = playerState.value,
                modifier = Modifier.align(Alignment.Center),
            )
            AdsControls(
                playerViewState = playerState.value,
                toggleAdsPlayPause = AdPlaybackToggle(activity),
                toggleAdsMuteUnMute = remember(onRetry, playerState) {
                    ToggleFlagAction(playerState, onRetry)
                },
                modifier = Modifier.align(Alignment.BottomStart),
            )
        }
    }
}
