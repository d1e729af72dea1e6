/*
 * Renders a Material Button coloured from the ElevateLocals palette: the accent as fill, the
 * on-accent colour for the label, and a dimmed accent as the fill when disabled.
 */
package app.ui.buttons

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import app.elevate.theme.ColorPalette
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent
import app.elevate.theme.colorOnAccent

/** The UI kit's main call-to-action button: accent-filled with its label, dimmed and not clickable while disabled. */
@Composable
fun styledButton(
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    fontSize: TextUnit = TextUnit.Unspecified,
    onClick: () -> Unit,
) {
    // The palette is read from the composition local on each composition, so a newly provided
    // palette recolours the button.
    val palette = ElevateLocals.palette.current
    // Only the disabled fill is dimmed; the label keeps colorOnAccent whether the button is
    // enabled or not.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = palette.accent,
            contentColor = palette.colorOnAccent,
            disabledBackgroundColor = ColorPalette.dimmed(palette.accent),
            disabledContentColor = palette.colorOnAccent,
        ),
    ) {
        Text(text = label, fontSize = fontSize)
    }
}
