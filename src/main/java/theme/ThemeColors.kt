package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.elevate.theme.ColorPalette

/** The screen colours of the theme: background, and text as an ARGB value. */
class ThemeColors(val backgroundColor: Color, val textColor: Int)

/** The theme colours; by default the palette's background and on-background colours. */
val LocalThemeColors = staticCompositionLocalOf { ThemeColors(ColorPalette.background, ColorPalette.colorOnBackground.toArgb()) }

/** An ARGB value as a Compose colour. */
fun toColor(argb: Int): Color = Color(argb)
