/*
 * Entry composable for the player. It collects the view model's state, builds the event channel
 * into the view model, starts effect handling and hands everything to PlayerHostLambda inside the
 * app theme.
 */
package app.player.controls

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.elevate.theme.AppTheme
import tv.accedo.elevate.feature.player.brightcove.PlayerActivity
import tv.accedo.elevate.feature.player.brightcove.PlayerEffectsHandler

class PlayerScreen(
    private val activity: PlayerActivity,
) {
    @Composable
    operator fun invoke() {
        // Collection pauses while the lifecycle is below STARTED.
        val stateHolder = activity.viewModel.observeState().collectAsStateWithLifecycle()
        val processEvent = ProcessEventReference(activity.viewModel)

        // The handler object is the effect's body, run in a coroutine keyed on the effects stream.
        // It restarts only when that stream object changes.
        LaunchedEffect(activity.viewModel.effects, PlayerEffectsHandler(activity, processEvent))

        AppTheme {
            PlayerHostLambda(
                stateHolder = stateHolder,
                eventChannel = processEvent,
                activity = activity,
            ).invoke()
        }
    }
}
