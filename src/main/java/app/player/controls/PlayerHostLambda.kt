/*
 * Wraps the player content in a localization provider fed from state.localization, so everything
 * drawn inside takes its strings from the current view state. Each composition builds a new
 * PlayerContentLambda with the same holder, channel and activity and invokes it.
 */
package app.player.controls

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.localization.ProvideLocalization
import tv.accedo.elevate.feature.player.brightcove.PlayerActivity

class PlayerHostLambda(
    private val stateHolder: State<PlayerViewState>,
    private val eventChannel: ProcessEventReference,
    private val activity: PlayerActivity,
) {
    @Composable
    operator fun invoke() {
        val state = stateHolder.value
        ProvideLocalization(localization = state.localization) {
            PlayerContentLambda(
                stateHolder = stateHolder,
                eventChannel = eventChannel,
                activity = activity,
            ).invoke()
        }
    }
}
