/*
 * Holds composable lambdas that draw the sign-in screens' logo, so every form places it the same
 * way.
 */
package tv.accedo.elevate.feature.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import tv.app1001.android.R

/** The sign-in forms' shared slots: the app logo on top of the form. */
object LoginComposables {
    /**
     * The logo has no content description, so accessibility services skip it.
     */
    val logoContent: @Composable () -> Unit = {
        Image(
            modifier = Modifier.padding(top = 32.dp),
            painter = painterResource(id = R.drawable.logo_1001),
            contentDescription = null,
        )
    }

    /**
     * The placeholder draws the same logo by calling logoContent.
     */
    val placeholderContent: @Composable () -> Unit = { logoContent() }
}
