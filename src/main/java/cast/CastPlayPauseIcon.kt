/*
 * Draws the pause icon while the cast player reports PLAYING and the play icon in every other
 * state, with no content description.
 */
package cast

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.painterResource
import cast2.CastState as CastUiState
import cast2.PlaybackState as PlaybackStatus
import tv.app1001.android.R

@Composable
fun CastPlayPauseIcon(playerState: State<CastUiState>) {
    Icon(
        painterResource(if (playerState.value.mediaState.playerState == PlaybackStatus.PLAYING) R.drawable.pause else R.drawable.play),
        null
    )
}
