/*
 * Holds a reusable composable lambda that draws the sign-out label inside a Row-scoped button
 * body, taking its text from localized string resources and its colour from the current theme
 * palette's accent.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent
import app.localization.localized
import tv.app1001.android.R

object SignOutButtonPreviews {
    // Content of the sign-out text button.
    val signOutButtonPreview: @Composable RowScope.() -> Unit = {
        Text(
            text = R.string.signOut.localized,
            color = ElevateLocals.palette.current.accent,
            fontSize = 16.sp,
            style = MaterialTheme.typography.button,
        )
    }
}
