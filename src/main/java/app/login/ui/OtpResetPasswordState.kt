/*
 * Screen state for resetting a password by OTP: the entered code, phone validation, OTP request
 * flags and a resend countdown.
 */
package app.login.ui

import androidx.compose.ui.text.input.TextFieldValue

data class OtpResetPasswordState(
    val code: String = "",
    val isPhoneValidated: Boolean = false,
    val isError: Boolean = false,
    val userOTPTextFieldValue: TextFieldValue = TextFieldValue(""),
    val isOtpRequestSuccess: Boolean = false,
    val isOtpRequestLoading: Boolean = false,
    val isOtpRequestError: Boolean = false,
    val timerValue: Int = 0,
    val startCountDown: Boolean = false,
) {
    companion object {
        /**
         * Starting state, with every field at its default.
         */
        val DEFAULT = OtpResetPasswordState()
    }
}
