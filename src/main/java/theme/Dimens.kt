/** Spacing and row heights of the home rails (carousels). */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Shared rail spacing as plain values, usable outside composition, unlike the height functions
 * below.
 */
object Dimens {
    val horizontalPadding: Dp = 16.dp
    /**
     * The gap between neighbouring items in a rail.
     */
    val itemSpacing: Dp = 8.dp
}

/** Height of a row of portrait (poster) items. */
@Composable
fun portraitItemHeight(): Dp = 190.dp

/** Height of a row of wide (banner) items. */
@Composable
fun wideItemHeight(): Dp = 123.dp
