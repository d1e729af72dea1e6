package tv.accedo.elevate.feature.login.ui.password

import androidx.compose.runtime.Composable
import app.login.LoginScreen

/**
 * Thin composable wrapper that hands the content lambda to LoginScreen.Content.
 */
@Composable
fun PasswordAnimatedContent(content: () -> Unit) {
    LoginScreen.Content(content)
}
