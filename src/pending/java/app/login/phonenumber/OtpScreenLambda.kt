/*
 * Captures the phone screen's state and callbacks so LoginScaffold can later be invoked as a
 * parameterless composable; each argument is fixed at construction and passed through unchanged.
 */
package app.login.phonenumber

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import app.login.phone.PhoneNumberState

/** Calls LoginScaffold with the captured arguments. */
class OtpScreenLambda(
    private val state: PhoneNumberState,
    private val isLoading: Boolean,
    private val onResend: () -> Unit,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val onError: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        LoginScaffold(
            state = state,
            isLoading = isLoading,
            onResend = onResend,
            onValueChange = onValueChange,
            onError = onError,
        )
    }
}
