/*
 * Hides the error dialog (ToggleErrorDialog defaults to show = false), then sends Idle.
 */
package tv.accedo.elevate.feature.player.brightcove

import kotlin.reflect.KFunction1

class ErrorDismissHandler(private val eventSink: KFunction1<PlayerAction, Unit>) : () -> Unit {
    override fun invoke() {
        eventSink(PlayerAction.ToggleErrorDialog())
        eventSink(PlayerAction.Idle)
    }

}
