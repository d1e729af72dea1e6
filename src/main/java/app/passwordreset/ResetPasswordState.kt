/*
 * Holds the immutable UI state of the reset password screen. Every field has a default, so changes
 * are made with copy.
 */
package app.passwordreset

import androidx.compose.ui.text.input.TextFieldValue as OtpValue
import login.model.PasswordInputError
import tv.accedo.elevate.domain.model.login.PasswordRegex

data class ResetPasswordState(
    override val isError: Boolean = false,
    val password: String = "",
    val confirmPassword: String = "",
    val passwordTextFieldValue: OtpValue = OtpValue(""),
    val confirmPasswordTextFieldValue: OtpValue = OtpValue(""),
    val isPasswordValid: Boolean = false,
    val isPasswordAndConfirmPasswordSame: Boolean = false,
    val isPasswordResetSuccess: Boolean = false,
    val authError: PasswordInputError? = null,
    val passwordRules: List<Pair<PasswordRegex?, Boolean>> = emptyList(),
    val enableContinueButton: Boolean = false,
) : PasswordResetState {
    companion object {
        /**
         * A shared instance built from all the defaults: no error, empty inputs, nothing marked
         * valid and the continue button off.
         */
        val DEFAULT = ResetPasswordState()
    }
}
