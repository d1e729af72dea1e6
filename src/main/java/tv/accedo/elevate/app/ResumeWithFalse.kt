/*
 * A zero-argument callback. Each call sends ToggleLoginDialogAction(false) to the action handler
 * given at construction.
 */
package tv.accedo.elevate.app

import kotlin.reflect.KFunction1

class ResumeWithFalse(private val continuation: KFunction1<ElevateAction, Unit>) : () -> Unit {
    override operator fun invoke() {
        continuation(ElevateAction.ToggleLoginDialogAction(false))
    }

}
