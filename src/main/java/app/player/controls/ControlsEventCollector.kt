package app.player.controls

import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.feature.player.brightcove.AuthEvent

// Consumes the effects without acting on them
object ControlsEventCollector : FlowCollector<AuthEvent> {
    /**
     * Every effect is dropped.
     */
    override suspend fun emit(value: AuthEvent) {
    }
}
