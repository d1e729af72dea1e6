/*
 * A click handler that counts resend taps in shared state and reports the new count, ignoring taps
 * while a request is loading.
 */
package app.login.otp

import androidx.compose.runtime.MutableState

class ResendClickAction(
    private val state: OtpValidationState,
    private val onResend: (Int) -> Unit,
    private val resendCount: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        if (!state.isOtpRequestLoading) {
            resendCount.value = resendCount.value + 1
            onResend(resendCount.value)
        }
    }
}
