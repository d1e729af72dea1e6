/*
 * A no-argument function object bound to an action sink, so the dialog can take it as a plain
 * callback; each call sends one action.
 */
package tv.accedo.elevate.app

import kotlin.reflect.KFunction1

/** Sends ActivateIspAction when the partner offer dialog's get button is pressed. */
class OsnDialogConfirmHandler(
    private val onAction: KFunction1<ElevateAction, Unit>
) : Function0<Unit> {
    override fun invoke() {
        onAction(ElevateAction.ActivateIspAction)
    }
}
