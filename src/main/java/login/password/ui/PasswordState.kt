package login.password.ui

import androidx.compose.ui.text.input.TextFieldValue
import login.model.PasswordError
import app.passwordreset.PasswordResetState

/**
 * Represents the state of the password screen.
 * This data class holds all the UI-related state information for the password step of the login.
 *
 * @property isError Indicates if there is an error in the password input.
 * @property password Holds the password entered by the user.
 * @property userPasswordTextFieldValue The current value of the password text field.
 * @property isValidPassword Indicates if the password is valid.
 * @property authError Represents any authentication error.
 * @property isLoggedIn Indicates if the user is logged in.
 * @property isOtpRequestLoading Indicates if the user otp request is loading.
 */
data class PasswordState(
    override val isError: Boolean = false,
    val password: String = "",
    val userPasswordTextFieldValue: TextFieldValue = TextFieldValue(""),
    val isValidPassword: Boolean = false,
    val authError: PasswordError? = null,
    val isLoggedIn: Boolean = false,
    val isOtpRequestLoading: Boolean = false
) : PasswordResetState {
    companion object {
        /**
         * The state with all defaults: empty password, no error, not valid and not logged in.
         */
        val DEFAULT = PasswordState()
    }
}
