/*
 * Wraps the action sink as a no-argument callback; each call sends the same dismiss action, even
 * when repeated.
 */
package tv.accedo.elevate.app

import kotlin.reflect.KFunction1

/** Sends DismissIspActivationAction when the partner offer dialog is cancelled or dismissed. */
class OsnDialogDismissHandler(
    private val onAction: KFunction1<ElevateAction, Unit>
) : Function0<Unit> {
    override fun invoke() {
        onAction(ElevateAction.DismissIspActivationAction)
    }
}
