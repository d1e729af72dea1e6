/*
 * Handles one edit of the confirm-password field on the reset screen: it computes the match flag
 * first, then replaces the confirmation fields in one atomic state update.
 */
package app.passwordreset

import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.feature.login.PasswordValidator
import tv.accedo.elevate.feature.login.ui.resetPassword.ResetPasswordViewModel

/**
 * Stores the typed confirmation and whether it matches the password, clearing any error.
 */
suspend fun ConfirmPasswordChangeCollector(viewModel: ResetPasswordViewModel, newText: TextFieldValue) {
    // The match check uses the password from the state read once here, not the value taken inside
    // the retrying update below.
    val state = viewModel.uiState.value
    // Only the text of each field is compared, so a change of cursor or selection alone leaves the
    // result unchanged.
    val isMatchingPassword = PasswordValidator.matches(state.passwordTextFieldValue.text, newText.text)
    // retry until the state is replaced without a concurrent change
    viewModel.uiState.update {
        // Both the raw text and the TextFieldValue are stored; isError and authError are cleared
        // on every edit.
        it.copy(
            isError = false,
            confirmPassword = newText.text,
            confirmPasswordTextFieldValue = newText,
            isPasswordAndConfirmPasswordSame = isMatchingPassword,
            authError = null,
        )
    }
}
