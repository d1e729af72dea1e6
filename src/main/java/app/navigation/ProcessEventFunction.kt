/*
 * Adapts an ElevateViewModel to a plain function that forwards every action to processEvent.
 */
package app.navigation

import tv.accedo.elevate.app.ElevateAction
import tv.accedo.elevate.app.ElevateViewModel

class ProcessEventFunction(private val model: ElevateViewModel) : (ElevateAction) -> Unit {
    override operator fun invoke(event: ElevateAction) {
        model.processEvent(event)
    }
}
