/*
 * Renders what sits inside the login button. When isSecondary is true it shows a 24 dp circular
 * progress indicator tinted with the theme palette's background colour; when it is false it shows
 * the localized login label.
 */
package app.login.otp

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.background
import tv.app1001.android.R
import app.localization.getLocalizedString

@Composable
fun LoginButtonContent(isSecondary: Boolean) {

    // isSecondary alone picks the branch, and the label appears only when it is false.
    if (isSecondary) {
        // Progress indicator in place of the label
        val iconSize = 24.dp
        CircularProgressIndicator(
            modifier = Modifier.size(iconSize),
            color = ElevateLocals.palette.current.background,
        )
    } else {
        // copy keeps the rest of the theme's button style and overrides only the size, 18 sp, and
        // the weight, W500.
        val style = MaterialTheme.typography.button
            .copy(
                fontSize = 18.sp,
                fontWeight = FontWeight.W500,
            )

        Text(
            app.localization.getLocalizedString(R.string.login),
            style = style
        )
    }
}
