/*
 * Wraps the event handler as a String callback that reports each typed code as an OnUpdateOTPCode
 * event, which the view model stores as state.code.
 */
package tv.accedo.elevate.feature.login.ui.otpResetPassword

import kotlin.reflect.KFunction1

class OtpCodeInputLambda(
    eventHandler: KFunction1<OtpFieldComposables, Unit>
) : (String) -> Unit {
    private val eventChannel: KFunction1<OtpFieldComposables, Unit> = eventHandler

    override fun invoke(code: String) {
        eventChannel(OtpFieldComposables.OnUpdateOTPCode(code))
    }
}
