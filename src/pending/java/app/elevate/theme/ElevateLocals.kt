package app.elevate.theme

import androidx.compose.runtime.staticCompositionLocalOf

object ElevateLocals {
/**
 * Reading either local without a provider up the tree throws through its error default; static
 * locals recompose everything below on change.
 */
val palette = staticCompositionLocalOf<ColorPalette> { error("No ElevateColorPalette provided") }
val localeCode = staticCompositionLocalOf<String> { error ("ElevateLocal LocaleCode not present") }
}
