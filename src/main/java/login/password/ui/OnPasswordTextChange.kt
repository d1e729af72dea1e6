/*
 * Checks the typed text against password strength rules and stores the text, the result and a
 * cleared error flag in the view model's state in a single update. Nothing is returned; callers
 * see the result only through that state.
 */
package login.password.ui

import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.feature.login.ui.password.PasswordViewModel
import java.util.regex.Pattern

class OnPasswordTextChange(
    private val textFieldValue: TextFieldValue,
    private val viewModel: PasswordViewModel
) {

    suspend operator fun invoke() {
        // For example, "Abcdef1!" passes, while "abcdef1!" fails because it has no upper case
        // letter.
        val value = textFieldValue.text
        // At least 8 characters with an upper case letter, a lower case letter, a digit and a special character
        val isValidPassword = value.length >= 8 &&
                value.any { it.isUpperCase() } &&
                value.any { it.isLowerCase() } &&
                value.any { it.isDigit() } &&
                Pattern.compile("[!@#\$%^&*(),.?\":{}|<>]").matcher(value).find()

        // The update retries the copy if another writer changes the state at the same moment, so
        // no field is lost.
        viewModel.uiState.update {
            it.copy(
                isError = false,
                userPasswordTextFieldValue = textFieldValue,
                isValidPassword = isValidPassword
            )
        }
    }
}
