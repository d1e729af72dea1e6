package app.elevate.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.elevate.theme.ElevateColorState
import app.elevate.theme.ElevateLocals

/** The theme values the player controls read: the app palette under the controls' colour names, and the typography. */
object ElevateTheme {
    val colors: ElevateThemeColors
        @Composable @ReadOnlyComposable get() = ElevateLocals.colors

    val typography: ElevateThemeTypography
        @Composable @ReadOnlyComposable get() = ElevateThemeTypography(MaterialTheme.typography)
}

/** The app palette under the names the controls use. */
class ElevateThemeColors(palette: ElevateColorState) {
    val colorPrimary: Color = palette.getPrimary()
    val colorSurface: Color = palette.getAlternativeBackground()
    val colorBackground: Color = palette.getBackground()
    val colorOnBackground: Color = palette.getColorOnBackground()
    val accent: Color = palette.getAccent()
    val iconColor: Color = palette.getColorOnBackground()
    val background: Color = palette.getBackground()
    val primary: Color = palette.getPrimary()
    val placeholder: Color = palette.getAlternativeBackground()
}

/** The typography the controls use: the material set. */
class ElevateThemeTypography(val material: Typography)
