/** A full-screen page of text (terms, privacy, help): its title, its content and a close button that finishes it. */
package app.ui.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.colorOnBackground

/**
 * Any localeCode other than exactly "ar", including an empty one, lays the page out left to right;
 * finish is called only from the close button.
 */
@Composable
fun LocaleInfoDialog(finish: () -> Unit, title: String, content: String, localeCode: String) {
    // The text reads right to left for Arabic, whatever the layout direction around it.
    val direction = if (localeCode == "ar") LayoutDirection.Rtl else LayoutDirection.Ltr
    // Everything inside takes this direction, both the close button and the texts, so for Arabic
    // the button sits at the right edge and the text aligns right.
    CompositionLocalProvider(LocalLayoutDirection provides direction) {
        // Padding comes before verticalScroll, so the scrolled region sits inside the 16dp margin
        // and the close button scrolls away with long content.
        Column(modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState())) {
            IconButton(onClick = finish) {
                // The close icon's accessibility label is the fixed English word "close".
                Icon(Icons.Default.Close, contentDescription = "close")
            }
            Text(text = title, color = ElevateLocals.palette.current.colorOnBackground)
            Text(text = content, color = ElevateLocals.palette.current.colorOnBackground)
        }
    }
}
