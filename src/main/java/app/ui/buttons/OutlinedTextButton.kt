/*
 * An outlined text button whose border and label both use the palette's accent over a transparent
 * fill.
 */
package app.ui.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent

/** The UI kit's outlined button: accent border and label on a transparent background. */
@Composable
fun outlinedTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val accent = ElevateLocals.palette.current.accent
    // Material's default outline width is kept, with only its colour changed to the accent. The
    // transparent background lets whatever is behind the button show through.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        border = BorderStroke(ButtonDefaults.OutlinedBorderSize, accent),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent, contentColor = accent),
    ) {
        Text(text = text)
    }
}
