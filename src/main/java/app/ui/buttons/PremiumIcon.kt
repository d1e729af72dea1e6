/*
 * Draws a lock icon in an accent-filled circle with a colorOnAccent tint, at a size the caller can
 * set.
 */
package app.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent
import app.elevate.theme.colorOnAccent

/** The premium badge on a title the user's package can't play: a lock in an accent circle. */
@Composable
fun PremiumIcon(modifier: Modifier = Modifier, size: Dp = 24.dp, innerPadding: Dp = 4.dp) {
    val palette = ElevateLocals.palette.current
    // Modifier order matters. size fixes the outer box first, the circle is painted at that size,
    // and then padding shrinks only the lock. For example, 24 dp with 4 dp padding leaves a 16 dp
    // lock. "Premium" is what screen readers announce.
    Icon(
        Icons.Filled.Lock,
        contentDescription = "Premium",
        tint = palette.colorOnAccent,
        modifier = modifier.size(size).background(palette.accent, CircleShape).padding(innerPadding),
    )
}
