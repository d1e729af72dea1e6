package app.login.phonenumber

import kotlin.reflect.KFunction1
import tv.accedo.elevate.feature.login.ui.otp.OtpEvent

/** Sends a change-phone-number click event, then runs the callback. */
class OtpDismissAction(
    private val events: KFunction1<OtpEvent, Unit>,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The event is sent before onDismiss, so it is dispatched even if the callback leaves the
        // screen.
        events(OtpEvent.ChangePhoneNumberClick(false))
        onDismiss()
    }
}
