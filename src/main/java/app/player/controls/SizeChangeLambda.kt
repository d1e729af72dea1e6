/*
 * Passes only the laid-out width, in pixels, from the layout coordinates to onSizeChanged; the
 * height is dropped.
 */
package app.player.controls

import androidx.compose.ui.layout.LayoutCoordinates

class SizeChangeLambda(
    private val onSizeChanged: (Int) -> Unit,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        onSizeChanged(coordinates.size.width)
    }
}
