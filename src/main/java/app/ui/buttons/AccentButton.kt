/*
 * Wraps Material's Button in palette colours read from the composition local: an accent background
 * with a colorOnAccent label.
 */
package app.ui.buttons

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent
import app.elevate.theme.colorOnAccent

/** The UI kit's accent-filled button with its label in the on-accent colour. */
@Composable
fun accentButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val palette = ElevateLocals.palette.current
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(backgroundColor = palette.accent, contentColor = palette.colorOnAccent),
    ) {
        // Only the background and content colours are set, so the disabled colours stay Material's
        // defaults.
        Text(text = text)
    }
}
