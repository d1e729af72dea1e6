package app.elevate.theme

import androidx.compose.ui.graphics.Color

/** The palette's dimmed form of this colour (unselected entries). */
fun Color.dimmed(): Color = ColorPalette.dimmed(this)
