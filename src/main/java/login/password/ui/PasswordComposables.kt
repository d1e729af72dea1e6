/*
 * Compose entry points for the password step: the screen content draws the password content from a
 * fixed sample value with loading turned off.
 */
package login.password.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import tv.accedo.elevate.feature.login.ui.password.PasswordContent

/**
 * Composable functions for password screen components.
 */
object PasswordComposables {

    val passwordContent: @Composable () -> Unit = {

    }


    /**
     * All callbacks are empty, so input here triggers no action.
     */
    @Composable
    fun PasswordScreenContent() {
        PasswordContent(
            PasswordState(userPasswordTextFieldValue = TextFieldValue("12345678")),
            isLoading = false,
            onPasswordChanged = {},
            onForgotPassword = {},
            onLogin = {}
        )
    }
}
