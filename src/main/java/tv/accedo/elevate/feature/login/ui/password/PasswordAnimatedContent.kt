/*
 * Passes the given content lambda straight through to Content, adding no behaviour of its own.
 */
package tv.accedo.elevate.feature.login.ui.password

import androidx.compose.runtime.Composable
import app.login.Content

@Composable
fun PasswordAnimatedContent(content: () -> Unit) {
    Content(content)
}
