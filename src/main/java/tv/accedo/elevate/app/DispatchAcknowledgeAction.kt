/*
 * Zero-argument callback that sends DismissIspActivationAction to the given action handler when
 * invoked.
 */
package tv.accedo.elevate.app

import kotlin.reflect.KFunction1

class DispatchAcknowledgeAction(
    private val onAction: KFunction1<ElevateAction, Unit>
) : Function0<Unit> {
    override fun invoke() {
        onAction(ElevateAction.DismissIspActivationAction)
    }
}
