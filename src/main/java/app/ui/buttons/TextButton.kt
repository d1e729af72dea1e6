/*
 * Renders a Material TextButton whose label takes the palette accent, or a dimmed accent when
 * disabled, and can be left out entirely.
 */
package app.ui.buttons

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.elevate.theme.ColorPalette
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent

/** The plain text button of the UI kit: its label in the accent colour, dimmed and not clickable while disabled. */
@Composable
fun textButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    showButton: Boolean = true,
    onClick: () -> Unit,
) {
    // With showButton false nothing is emitted, so the button takes no space and offers no click
    // target.
    if (!showButton) return
    val accent = ElevateLocals.palette.current.accent
    TextButton(
        modifier = modifier,
        enabled = enabled,
        onClick = onClick,
        colors = ButtonDefaults.textButtonColors(
            contentColor = accent,
            disabledContentColor = ColorPalette.dimmed(accent),
        ),
    ) {
        // This is a plain Text, so the label picks up the content colour set in the button colours
        // above.
        Text(text = text)
    }
}
