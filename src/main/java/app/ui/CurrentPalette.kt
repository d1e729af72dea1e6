/** The palette of the current theme, as the dialogs read it (`currentPalette()`), with the colour names they use. */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.elevate.theme.ElevateColorState
import app.elevate.theme.ElevateLocals

@Composable
fun currentPalette(): ElevateColorState = ElevateLocals.palette.current

val ElevateColorState.colorBackground: Color get() = getBackground()
val ElevateColorState.colorAccent: Color get() = getAccent()
