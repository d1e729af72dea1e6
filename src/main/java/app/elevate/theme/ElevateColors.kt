/*
 * Holds theme colours as platform android.graphics.Color objects rather than Compose colours. The
 * no-argument constructor converts every ColorPalette entry it passes.
 */
package app.elevate.theme

import android.graphics.Color
import androidx.compose.ui.graphics.toArgb

class ElevateColors(
    val colorOnBackground: Color,
    background: Color,
    colorOnAccent: Color,
    alternativeBackground: Color,
    overlay: Color,
    val accent: Color,
    error: Color,
    errorVariant: Color,
    dialogBackground: Color,
    dialogBackgroundVariant: Color,
    customColor1: Color,
    customColor2: Color,
){
	/**
	 * Each palette colour is packed to an sRGB ARGB Int with toArgb and then rebuilt as an
	 * android.graphics.Color by Color.valueOf(int), which requires API level 26 or higher.
	 */
	constructor() : this(
		colorOnBackground = Color.valueOf(ColorPalette.colorOnBackground.toArgb()),
		background = Color.valueOf(ColorPalette.background.toArgb()),
		colorOnAccent = Color.valueOf(ColorPalette.colorOnAccent.toArgb()),
		alternativeBackground = Color.valueOf(ColorPalette.alternativeBackground.toArgb()),
		overlay = Color.valueOf(ColorPalette.overlay.toArgb()),
		accent = Color.valueOf(ColorPalette.accent.toArgb()),
		error = Color.valueOf(ColorPalette.error.toArgb()),
		errorVariant = Color.valueOf(ColorPalette.errorVariant.toArgb()),
		dialogBackground = Color.valueOf(ColorPalette.dialogBackground.toArgb()),
		dialogBackgroundVariant = Color.valueOf(ColorPalette.dialogBackgroundVariant.toArgb()),
		customColor1 = Color.valueOf(ColorPalette.customColor1.toArgb()),
		customColor2 = Color.valueOf(ColorPalette.customColor2.toArgb()),
	)
}
