/*
 * Declares static CompositionLocals for the palette and the typography state. Reading either one
 * without a provider throws IllegalStateException from error().
 */
package app.elevate.theme

import androidx.compose.runtime.staticCompositionLocalOf

object ElevateLocals {
val palette = staticCompositionLocalOf<ElevateColorState> { error("No ElevateColorPalette provided") }
val localeCode = staticCompositionLocalOf<ElevateTypographyState> { error ("ElevateLocal LocaleCode not present") }
}
