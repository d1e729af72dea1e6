/*
 * Zero-argument callback that sends ExitAction to the given action handler.
 */
package tv.accedo.elevate.app

import kotlin.reflect.KFunction1

class DispatchExitAction(
    private val onAction: KFunction1<ElevateAction, Unit>
) : Function0<Unit> {
    override fun invoke() {
        onAction(ElevateAction.ExitAction)
    }
}
