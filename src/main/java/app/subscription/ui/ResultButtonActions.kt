/** The purchase result screen's back button. */
package app.subscription.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * Draws a white back arrow inside a Row. The white tint applies whatever the theme. The Row is
 * laid out under the layout direction the caller passes, not the surrounding one.
 */
@Composable
fun BackButton(onClick: () -> Unit, layoutDirection: LayoutDirection, modifier: Modifier) {
    // Overriding LocalLayoutDirection sets where the row's start side is. For example, Rtl places
    // the button at the right of the row.
    CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
        Row(modifier = modifier) {
            // "back" is the label screen readers announce for the button.
            IconButton(onClick = onClick) { Icon(Icons.Filled.ArrowBack, contentDescription = "back", tint = Color.White) }
        }
    }
}
