/*
 * Defines two Material typographies that differ only in their default font family.
 * ProvideTypography exposes the given typography state to descendants through the localeCode
 * composition local.
 */
package app.elevate.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import app.elevate.theme.ElevateLocals.localeCode as LocalLocaleCode

val DefaultTypography = Typography(
    defaultFontFamily = resources.Fonts.primary
)

val AltTypography = Typography(
    defaultFontFamily = resources.Fonts.secondary
)

/**
 * AppTheme uses this by default, so text uses the secondary font family unless a caller passes
 * another state.
 */
val DefaultTypographyHolder = ElevateTypographyState(AltTypography)

@Composable
fun ProvideTypography(
    typography: ElevateTypographyState,
    content: @Composable () -> Unit
) {
    val localeCode = remember {
        ElevateTypographyState(typography.typography)
    }.apply { this.typography = typography.typography }
    CompositionLocalProvider(
        LocalLocaleCode provides typography
    ) {
        content()
    }
}
