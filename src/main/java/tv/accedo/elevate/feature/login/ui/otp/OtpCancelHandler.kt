/*
 * Cancels the code step, first sending an event that adds one to the view model's
 * change-phone-number click counter.
 */
package tv.accedo.elevate.feature.login.ui.otp

class OtpCancelHandler(
    private val onEvent: (OtpEvent) -> Unit,
    private val onCancel: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onEvent(OtpEvent.OnUpdateChangePhoneNumberClickCounter(isRest = false))
        onCancel()
    }
}
