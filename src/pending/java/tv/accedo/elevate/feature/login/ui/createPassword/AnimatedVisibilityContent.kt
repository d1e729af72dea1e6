package tv.accedo.elevate.feature.login.ui.createPassword

import androidx.compose.runtime.Composable
import app.login.LoginScreen

@Composable
internal fun AnimatedVisibilityContent(onClick: () -> Unit){
    LoginScreen.Content(
        onClick
    )
}
