/*
 * Turns a no-argument click callback into a SubmitClicked event sent through the given event
 * function.
 */
package tv.accedo.elevate.feature.login.ui.resetPassword

import kotlin.reflect.KFunction1

class SubmitClickHandler(
    private val events: KFunction1<ResetPasswordEvent, Unit>,
) : () -> Unit {
    override fun invoke() {
        events(ResetPasswordEvent.SubmitClicked)
    }
}
