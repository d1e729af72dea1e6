/*
 * Turns each edited code string into an OnUpdateOTPCode event.
 */
package tv.accedo.elevate.feature.login.ui.otp

class OtpCodeChangeHandler(
    private val onEvent: (OtpEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(code: String) {
        onEvent(OtpEvent.OnUpdateOTPCode(code))
    }
}
