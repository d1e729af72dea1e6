package app.elevate.theme

import androidx.compose.ui.graphics.Color

/** The secondary text colour of the theme: the onBackground white, faded. */
val textSecondary: Color = ColorPalette.colorOnBackground.copy(alpha = 0.6f)
