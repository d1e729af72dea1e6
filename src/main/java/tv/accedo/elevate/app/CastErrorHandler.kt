/*
 * Forwards a player UI event, reported as a cast error, to the event sink wrapped in
 * SetCastStateErrorAction.
 */
package tv.accedo.elevate.app

import app.player.controls.PlayerUiEvent
import kotlin.reflect.KFunction1

class CastErrorHandler(val eventSink: KFunction1<ElevateAction, Unit>) : (PlayerUiEvent) -> Unit {
    override fun invoke(castError: PlayerUiEvent) {
        eventSink(ElevateAction.SetCastStateErrorAction(castError))
    }
}
