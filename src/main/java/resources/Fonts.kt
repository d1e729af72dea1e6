/*
 * Maps both app families onto platform built-ins: sans-serif and the system default.
 */
package resources

import androidx.compose.ui.text.font.FontFamily

/** The app's two font families: primary for the default typography, secondary for the alternative one. */
object Fonts {
    val primary: FontFamily = FontFamily.SansSerif
    val secondary: FontFamily = FontFamily.Default
}
