/*
 * Returns a toolbar row slot that shows the login button only while the user is logged out;
 * tapping the button calls onLogin.
 */
package app.home.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import tv.accedo.elevate.domain.model.AuthState

fun LoginPrompt(authState: AuthState, onLogin: () -> Unit): @Composable RowScope.() -> Unit = {
    if (!authState.isLoggedIn) {
        IconButton(onClick = { onLogin() }, content = ToolbarComposables.loginButton)
    }
}
