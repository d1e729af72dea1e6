/** The palette's colours under the role names the subscription screens read: status bar, secondary and dialog text, disabled, primary button. */
package app.ui.style

import androidx.compose.ui.graphics.Color
import app.elevate.theme.ElevateColorState

/**
 * The status bar takes the alternative background, not the main one.
 */
val ElevateColorState.statusBar: Color get() = getAlternativeBackground()
/**
 * This is the same colour as dialogText but at 70% opacity, so secondary text is visibly fainter
 * on the same background.
 */
val ElevateColorState.textSecondary: Color get() = getColorOnBackground().copy(alpha = 0.7f)
val ElevateColorState.disabled: Color get() = getOverlay()
val ElevateColorState.dialogText: Color get() = getColorOnBackground()
val ElevateColorState.primaryButton: Color get() = getAccent()
