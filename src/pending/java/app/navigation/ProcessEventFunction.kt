package app.navigation

import tv.accedo.elevate.app.ElevateActivityEvent
import tv.accedo.elevate.app.ElevateViewModel

/**
 * Adapts the view model's event handler to a function type so it can be passed as a callback.
 */
class ProcessEventFunction(private val model: ElevateViewModel) : (ElevateActivityEvent) -> Unit {
    override operator fun invoke(event: ElevateActivityEvent) {
        model.processEvent(event)
    }
}
