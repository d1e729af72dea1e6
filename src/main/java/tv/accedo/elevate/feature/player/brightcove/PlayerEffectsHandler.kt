/*
 * Implements a suspend function type, so it can be passed wherever a suspend (CoroutineScope) ->
 * Unit is expected. Each invoke builds a new AuthTokenCollector with processEvent's invoke and
 * suspends in its collectEffects.
 */
package tv.accedo.elevate.feature.player.brightcove

import app.player.controls.ProcessEventReference
import kotlinx.coroutines.CoroutineScope

/** The player screen's effect handler: while the screen is up, hands the view model's effects to the activity's effect collector. */
class PlayerEffectsHandler(
    private val activity: PlayerActivity,
    private val processEvent: ProcessEventReference,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AuthTokenCollector(activity, processEvent::invoke).collectEffects()
    }
}
