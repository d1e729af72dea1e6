/*
 * Wraps the OTP validation view model as a function of screen events, so every helper goes through
 * invoke into handleEvent. The screen calls start once, then feeds in state changes, lifecycle
 * events and clear requests as they happen.
 */
package otpui

import androidx.lifecycle.Lifecycle
import app.login.otp.OtpValidationState
import tv.accedo.elevate.feature.login.ui.otp.OtpEvent
import tv.accedo.elevate.feature.login.ui.otp.OtpValidationViewModel

/** Keeps the OTP view model in step with the screen: the resend countdown, lifecycle ticks, field edits and clearing. */
class OtpInputController(private val viewModel: OtpValidationViewModel) : (OtpEvent) -> Unit {
    /** Sends a screen event to the view model. */
    override fun invoke(event: OtpEvent) = viewModel.handleEvent(event)

    /** The screen opens right after a code was sent, so the resend countdown starts. */
    fun start() = invoke(OtpEvent.ResendTimerStart)

    /** A new code sent on request restarts the countdown. */
    fun onStateChanged(state: OtpValidationState) {
        // Each call whose state has the success flag set restarts the countdown, even if the same
        // state arrives twice.
        if (state.isOtpRequestSuccess) invoke(OtpEvent.ResendTimerStart)
    }

    /** Back on screen, the countdown is refreshed. */
    fun onLifecycleEvent(event: Lifecycle.Event) {
        // Only ON_RESUME sends a tick; every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_RESUME) invoke(OtpEvent.ResendTimerTick)
    }

    /** Counts the change-number click and empties the typed code. */
    fun clear() {
        invoke(OtpEvent.OnUpdateChangePhoneNumberClickCounter(isRest = false))
        // The counter update is sent before the code is emptied.
        invoke(OtpEvent.OnUpdateOTPCode(""))
    }
}
