/*
 * Shows the imported Content composable and passes the click callback to it unchanged.
 */
package tv.accedo.elevate.feature.login.ui.createPassword

import androidx.compose.runtime.Composable
import app.login.Content

@Composable
internal fun AnimatedVisibilityContent(onClick: () -> Unit){
    Content(
        onClick
    )
}
