/*
 * Holds fixed colours for the sign-in screens, read from the theme palette, plus a composition
 * local that carries brand colours.
 */
package palette

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.elevate.theme.ColorPalette

/** Fixed colours of the sign-in screens: disabled buttons and the WhatsApp mark. */
val DisabledButtonBackground = ColorPalette.dialogBackgroundVariant
/**
 * A half-transparent on-background colour, so disabled text reads dimmer than normal text.
 */
val DisabledButtonText = ColorPalette.colorOnBackground.copy(alpha = 0.5f)

/** Brand colours that the theme palette does not carry. */
class BrandColors(val WhatsAppGreen: Color = Color(0xFF25D366))

/**
 * Static, so a tree with no provider gets the default BrandColors.
 */
val LocalColorProvider = staticCompositionLocalOf { BrandColors() }
