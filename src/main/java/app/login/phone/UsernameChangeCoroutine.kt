/*
 * Holds one edit of the phone-number field and writes it into the login view model's uiState when
 * invoke runs. The whole TextFieldValue is stored, so cursor and selection travel with the text.
 */
package app.login.phone

import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.feature.login.ui.phoneNumber.LoginViewModel

/**
 * Stores the new username input in the login UI state without suspending.
 */
class UsernameChangeCoroutine(private val viewModel: LoginViewModel, private val input: TextFieldValue) {
    suspend fun invoke() {
        // update retries until its write wins, so a concurrent update is never overwritten with a
        // copy built from a stale value; the input replaces the old one and any error is cleared.
        viewModel.uiState.update { it.copy(userPhoneNumberTextFieldValue = input, authError = null) }
    }
}
