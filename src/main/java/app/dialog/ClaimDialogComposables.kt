/*
 * Shared composable lambdas for dialog slots: a 24 dp close icon tinted with the palette's
 * on-background colour, and a bold 16 sp localized label in the on-accent colour. Both read the
 * palette from the composition local each time they run, so they must be invoked inside
 * composition under the theme.
 */
package app.dialog

import app.elevate.theme.background
import app.elevate.theme.colorOnAccent
import app.elevate.theme.colorOnBackground
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.getLocalizedString
import app.elevate.theme.ElevateLocals.palette as LocalAppColors
import androidx.compose.ui.text.font.FontWeight
import tv.app1001.android.R

/**
 * ClaimDialog passes this as its IconButton content. The contentDescription is a fixed literal
 * rather than a localized string.
 */
val closeIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.close),
        contentDescription = "close_icon",
        modifier = Modifier.size(24.dp),
        tint = LocalAppColors.current.colorOnBackground,
    )
}

/**
 * The RowScope receiver lets this fill slots typed as row content, such as a Material button's
 * content.
 */
val ctaButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = getLocalizedString(R.string.iUnderstand),
        color = LocalAppColors.current.colorOnAccent,
        style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    )
}

// Preview content; nothing refers to it.
private val disableDialogPreview: @Composable () -> Unit = {
    showDisableDialog(true, NoOpAction, IgnoreBoolean)
}
