/** The theme values the subscription screens name in package `theme`: corner radii and the system bar colours. */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.elevate.theme.SystemBarsColor

/**
 * The radius for large rounded corners; SmallCornerRadius is half of it.
 */
val CornerRadius = 16.dp
val SmallCornerRadius = 8.dp

/**
 * One darkIcons flag is applied to both bars, so the status bar and navigation bar icons cannot
 * differ through this wrapper.
 */
@Composable
fun SystemBarColors(statusBarColor: Color, navigationBarColor: Color, darkIcons: Boolean) =
    SystemBarsColor(statusBarColor = statusBarColor, navigationBarColor = navigationBarColor, statusBarDarkIcons = darkIcons, navigationBarDarkIcons = darkIcons)
