/*
 * Immutable state for the create password screen that also serves as a PasswordResetState. Changes
 * are made by copying, as fetchPasswordRules does for passwordRules and authError, and
 * PasswordValidityCollector does for isPasswordValid.
 */
package login.createpassword

import androidx.compose.ui.text.input.TextFieldValue
import app.passwordreset.PasswordResetState
import login.model.PasswordError
import tv.accedo.elevate.domain.model.login.PasswordRegex

data class CreatePasswordState(
    override val isError: Boolean = false,
    val password: String = "",
    val fullPhoneNumber: String = "",
    val passwordTextFieldValue: TextFieldValue = TextFieldValue(""),
    val isPasswordValid: Boolean = false,
    val isPasswordCreateSuccess: Boolean = false,
    val authError: PasswordError? = null,
    val passwordRules: List<Pair<PasswordRegex, Boolean>> = emptyList(),
    val showInvalidRules: Boolean = false,
    val isConfirmEnabled: Boolean = false,
) : PasswordResetState {
    companion object {
        /**
         * One shared instance with every default: no error, empty strings and text field, and no
         * rules.
         */
        val EMPTY = CreatePasswordState()
    }
}
