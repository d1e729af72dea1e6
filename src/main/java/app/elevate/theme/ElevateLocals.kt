package app.elevate.theme

import androidx.compose.runtime.staticCompositionLocalOf

object ElevateLocals {
/**
 * Reading either local without a provider up the tree throws through its error default; static
 * locals recompose everything below on change.
 */
val palette = staticCompositionLocalOf<ElevateColorState> { error("No ElevateColorPalette provided") }
/** The palette under the names the player controls use. */
val colors: app.elevate.ui.ElevateThemeColors
    @androidx.compose.runtime.Composable @androidx.compose.runtime.ReadOnlyComposable get() = app.elevate.ui.ElevateThemeColors(palette.current)
val localeCode = staticCompositionLocalOf<ElevateTypographyState> { error ("ElevateLocal LocaleCode not present") }
}
