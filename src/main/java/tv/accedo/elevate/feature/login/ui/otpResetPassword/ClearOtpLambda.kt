/*
 * A no-argument callback that first sends an OnChangePhoneNumberClickCounter event with isRest
 * false, which adds one to the click counter, and then runs the supplied clear action.
 */
package tv.accedo.elevate.feature.login.ui.otpResetPassword

import kotlin.reflect.KFunction1

class ClearOtpLambda(
    eventHandler: KFunction1<OtpFieldComposables, Unit>,
    event: () -> Unit
) : () -> Unit {
    private val onClear: () -> Unit = event
    private val eventChannel: KFunction1<OtpFieldComposables, Unit> = eventHandler

    override fun invoke() {
        eventChannel(OtpFieldComposables.OnChangePhoneNumberClickCounter())
        onClear()
    }
}
