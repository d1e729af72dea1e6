/*
 * Draws a small bordered indicator whose fill and icon colors swap between the palette's accent
 * and background depending on darkTheme, with the icon shifted to one side.
 */
package settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent
import app.elevate.theme.background
import tv.accedo.elevate.app.ui.more.MoreIcon

@Composable
fun DarkThemeContent(darkTheme: Boolean) {
    // The background is applied before the width and border without a shape, so the fill is a
    // plain rectangle while the border is a 16dp rounded outline that stays accent in both states.
    Box(
        modifier = Modifier
            .background(
                if (darkTheme) ElevateLocals.palette.current.accent else ElevateLocals.palette.current.background
            )
            .width(54.dp)
            .border(1.dp, ElevateLocals.palette.current.accent, RoundedCornerShape(16.dp)),
        // The icon sits on the end side when enabled and on the start side otherwise
        contentAlignment = if (darkTheme) Alignment.TopEnd else Alignment.TopStart
    ) {
        // The icon color is always the opposite of the box fill, so it stays visible in either
        // state.
        MoreIcon(
            modifier = Modifier
                .padding(4.dp),
            color = if (darkTheme) ElevateLocals.palette.current.background else ElevateLocals.palette.current.accent
        )
    }
}
