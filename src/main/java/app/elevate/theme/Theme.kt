/*
 * AppTheme is the root theme wrapper. It first sets the system bars: a transparent navigation bar
 * and a status bar in alternativeBackground. It then nests the typography provider, then the color
 * provider, then a MaterialTheme. The MaterialTheme's Colors are mapped from the app palette, so
 * Material components and code that reads ElevateLocals.palette draw with the same values.
 * ProvideColors rebuilds an ElevateColorState from the one passed in and publishes it as the
 * palette composition local.
 */
package app.elevate.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.elevate.theme.ElevateLocals.palette as LocalColorPalette

/**
 * Used by AppTheme when no colors are passed; every value comes from the ColorPalette constants.
 */
val DefaultColors = ElevateColorState(
    colorOnBackground = ColorPalette.onBackground,
    background = ColorPalette.background,
    colorOnAccent = ColorPalette.onAccent,
    alternativeBackground = ColorPalette.alternativeBackground,
    overlay = ColorPalette.overlay,
    accent = ColorPalette.accent,
    error = ColorPalette.error,
)

@Composable
fun AppTheme(
    colors: ElevateColorState = DefaultColors,
    typography: ElevateTypographyState = DefaultTypographyHolder,
    content: @Composable () -> Unit
){
    // The default dark-icon flags and 0.5 threshold apply, so the status bar icons are dark only
    // when alternativeBackground is brighter than 0.5 luminance.
    SystemBarsColor(
        navigationBarColor = Color.Transparent,
        statusBarColor = colors.alternativeBackground,
    )

    ProvideTypography(typography) {
        ProvideColors(colors) {
            // All four primary and secondary slots take accent, surface repeats background, and
            // onError reuses colorOnBackground. isLight is fixed to false, so Material treats the
            // theme as dark whatever the colors are.
            MaterialTheme(

                colors = Colors(
                    primary = colors.accent,
                    primaryVariant = colors.accent,
                    secondary = colors.accent,
                    secondaryVariant = colors.accent,
                    background = colors.background,
                    surface = colors.background,
                    error = colors.error,
                    onPrimary = colors.colorOnAccent,
                    onSecondary = colors.colorOnAccent,
                    onBackground = colors.colorOnBackground,
                    onSurface = colors.colorOnBackground,
                    onError = colors.colorOnBackground,
                    isLight = false,
                ),
                typography = typography.typography,
                content = content
            )
        }
    }
}

@Composable
fun ProvideColors(
    colors: ElevateColorState,
    content: @Composable () -> Unit
) {
    // Built once per composition slot and rebuilt when colors changes, so later changes reach this
    // copy.
    val colorPalette = remember(colors) {
        // Each field is passed explicitly, so the provided palette is a new object rather than the
        // caller's instance.
        ElevateColorState(
            colorOnBackground = colors.colorOnBackground,
            background = colors.background,
            colorOnAccent = colors.colorOnAccent,
            alternativeBackground = colors.alternativeBackground,
            overlay = colors.overlay,
            accent = colors.accent,
            primary = colors.primary,
            error = colors.error,
            dialogBackground = colors.dialogBackground,
            dialogBackgroundVariant = colors.dialogBackgroundVariant,
            errorVariant = colors.errorVariant,
            customColor1 = colors.customColor1,
            customColor2 = colors.customColor2,
        )
    }
    // Descendants that read ElevateLocals.palette.current, including SystemBarsColor's default
    // parameters, receive colorPalette.
    CompositionLocalProvider(LocalColorPalette provides colorPalette) {
        content()
    }
}
