/*
 * A no-argument callback that sends ToggleAdMuteButton carrying the inverse of the current adMute
 * flag. The state is read on every call, so repeated clicks alternate muting.
 */
package tv.accedo.elevate.feature.player.brightcove

import androidx.compose.runtime.State
import app.player.controls.PlayerViewState
import kotlin.reflect.KFunction1

internal class ToggleFlagAction(
    private val flagState: State<PlayerViewState>,
    private val onToggle: KFunction1<PlayerAction, Unit>
) : () -> Unit {
    override fun invoke() {
        onToggle.invoke(
            PlayerAction.ToggleAdMuteButton(flagState.value.adMute.not())
        )
    }
}
