/** The palette's colours under the role names the voucher sheet reads: status bar, secondary text, disabled. */
package app.ui.style

import androidx.compose.ui.graphics.Color
import app.elevate.theme.ElevateColorState

val ElevateColorState.statusBar: Color get() = getAlternativeBackground()
val ElevateColorState.textSecondary: Color get() = getColorOnBackground().copy(alpha = 0.7f)
val ElevateColorState.disabled: Color get() = getOverlay()
