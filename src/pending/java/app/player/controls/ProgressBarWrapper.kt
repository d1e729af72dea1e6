/*
 * Composable wrapper that draws SeekControls with the modifier and state held at construction and
 * passes onSeek, which takes a Long, straight through.
 */
package app.player.controls

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import tv.accedo.elevate.feature.player.brightcove.SeekControls

class ProgressBarWrapper(
    private val modifier: Modifier,
    private val state: PlayerViewState,
    private val onSeek: (Long) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) {
    @Composable
    operator fun invoke() {
        SeekControls(modifier = modifier, onSeek = onSeek, state = state)
    }
}
