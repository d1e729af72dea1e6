/*
 * A pill-shaped Material button in the caller's background colour with the palette's
 * colorOnBackground content. It can show a spinner instead of its label while loading.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.background
import app.elevate.theme.colorOnBackground

/** The UI kit's rounded button in the caller's colour; while [isLoading] it shows a spinner and takes no clicks. */
@Composable
fun RoundedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    backgroundColor: Color = ElevateLocals.palette.current.background,
) {
    val palette = ElevateLocals.palette.current
    // The disabled state keeps the same background and fades only the text to half alpha. The
    // spinner sets its own colour, so it stays at full strength.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && !isLoading,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = palette.colorOnBackground,
            disabledBackgroundColor = backgroundColor,
            disabledContentColor = palette.colorOnBackground.copy(alpha = 0.5f),
        ),
    ) {
        // The 20 dp spinner with a 2 dp stroke replaces the text entirely while loading.
        if (isLoading) CircularProgressIndicator(Modifier.size(20.dp), color = palette.colorOnBackground, strokeWidth = 2.dp)
        else Text(text = text)
    }
}
