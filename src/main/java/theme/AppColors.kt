package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent
import app.elevate.theme.colorOnAccent
import app.elevate.theme.colorOnBackground

/** The screen colours read from the theme palette: text, accent and button text. */
class AppColors(val textColor: Color, val accentColor: Color, val buttonTextColor: Color)

/** The current palette's colours under the names the screens use. */
@Composable
fun appColors(): AppColors {
    val palette = ElevateLocals.palette.current
    return AppColors(palette.colorOnBackground, palette.accent, palette.colorOnAccent)
}
