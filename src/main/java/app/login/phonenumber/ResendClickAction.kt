package app.login.phonenumber

import androidx.compose.runtime.MutableState
import app.login.otp.OtpValidationState
import kotlin.reflect.KFunction1
import tv.accedo.elevate.feature.login.ui.otp.OtpEvent

/** Counts a resend click and starts the resend timer unless the countdown is running. */
class ResendClickAction(
    private val state: OtpValidationState,
    private val events: KFunction1<OtpEvent, Unit>,
    private val onResendCount: (Int) -> Unit,
    private val attemptCount: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // Clicks during a running countdown are ignored entirely: no count change, no event, no
        // callback.
        if (!state.startCountDown) {
            // The counter is bumped before the callback, so the first accepted click reports 1.
            attemptCount.value = attemptCount.value + 1
            events(OtpEvent.ResendTimerStart)
            onResendCount(attemptCount.value)
        }
    }
}
