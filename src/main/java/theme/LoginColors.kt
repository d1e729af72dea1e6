/*
 * Gathers the sign-in screens' colours from the theme palette. It offers a LoginColors bundle
 * through a static composition local, several standalone colour values, and a helper that blends
 * the error colour over a given background.
 */
package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import app.elevate.theme.ColorPalette

/** The sign-in screens' colours: their background and text, a focused field's border and error text. */
class LoginColors(
    val background: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val focusedBorder: Color,
    val error: Color,
)

/** The sign-in screens' colours, from the theme palette. */
val LocalAppColors = staticCompositionLocalOf {
    /**
     * Arguments are positional, in declaration order: lighten feeds textSecondary and accent feeds
     * focusedBorder.
     */
    LoginColors(
        ColorPalette.background,
        ColorPalette.colorOnBackground,
        ColorPalette.lighten(ColorPalette.colorOnBackground),
        ColorPalette.accent,
        ColorPalette.error,
    )
}

/** The country picker's background. */
val DialogBackground = ColorPalette.dialogBackground

/** A sign-in text field's background and border. */
val FieldBackground = ColorPalette.dialogBackgroundVariant
/**
 * The same colour as DisabledGray and textSecondary, all made by applying lighten to the
 * on-background colour.
 */
val FieldBorder = ColorPalette.lighten(ColorPalette.colorOnBackground)

/** A field's background tinted with the error colour. */
fun errorBackground(color: Color): Color = ColorPalette.error.copy(alpha = 0.2f).compositeOver(color)

/** A disabled link's text. */
val DisabledGray = ColorPalette.lighten(ColorPalette.colorOnBackground)

/** An error message's text. */
val ErrorRed = ColorPalette.error
