/*
 * Hides the error dialog through the event sink, then finishes the activity, leaving the player
 * screen.
 */
package tv.accedo.elevate.feature.player.brightcove

import kotlin.reflect.KFunction1

class ErrorExitHandler(private val eventSink: KFunction1<PlayerAction, Unit>, private val activity: PlayerActivity) : () -> Unit {
    override fun invoke() {
        eventSink(PlayerAction.ToggleErrorDialog())
        activity.finish()
    }
}
