/*
 * Composable wrapper that draws AutoPlayRow from the values held at construction and passes the
 * toggle callback through as onToggleNext.
 */
package app.player.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ControlsContentWrapper(
    private val state: PlayerViewState,
    private val onToggle: (Boolean) -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) {
    @Composable
    operator fun invoke() {
        AutoPlayRow(modifier = modifier, onToggleNext = onToggle, state = state)
    }
}
