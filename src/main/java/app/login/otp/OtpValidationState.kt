/*
 * Holds the immutable state of the one-time-code screen. Callers change it by copying with new
 * values, and DEFAULT is an instance with every field at its default.
 */
package app.login.otp


data class OtpValidationState(
    val code: String = "",
    val isPhoneValidated: Boolean = false,
    val isError: Boolean = false,
    val userOTPTextFieldValue: androidx.compose.ui.text.input.TextFieldValue = androidx.compose.ui.text.input.TextFieldValue(""),
    val isOtpRequestSuccess: Boolean = false,
    val isOtpRequestLoading: Boolean = false,
    val isOtpRequestError: Boolean = false,
    val timerValue: Int = 0,
    val startCountDown: Boolean = false
) {
    companion object {
        /**
         * Starts with an empty code and text field, every flag false and the timer at zero.
         */
        val DEFAULT = OtpValidationState()
    }

    /** Resend is locked while a requested code is on its way. */
    val isResendLocked: Boolean get() = isOtpRequestLoading
}
