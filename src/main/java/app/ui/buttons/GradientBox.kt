/*
 * Draws a 4 dp high progress bar whose filled part is the palette's accent colour.
 */
package app.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent

/** A title's watched progress (0 to 1) as a thin bar filled in the accent colour. */
@Composable
fun gradientBox(progress: Float, modifier: Modifier = Modifier) {
    Box(modifier.height(4.dp)) {
        // Progress is clamped first. So 0.25 fills a quarter of the width, 1.5 fills all of it,
        // and -0.2 fills none. The outer box has no background, so the unfilled part shows what
        // lies behind.
        Box(Modifier.fillMaxWidth(progress.coerceIn(0f, 1f)).fillMaxHeight().background(ElevateLocals.palette.current.accent))
    }
}
