/*
 * Layout callback that records the element's bottom edge, measured from the root's top, in dp into
 * the shared state on each layout pass.
 */
package tv.accedo.elevate.feature.login

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class TextFieldWidthCallback(
    private val density: Density,
    private val widthState: MutableState<Dp>,
) : ((LayoutCoordinates) -> Unit) {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Bottom edge of the laid-out element in root coordinates, converted to dp
        val size = with(density) {
            (coordinates.positionInRoot().y + coordinates.size.height).toDp()
        }
        // For example, y = 300 px and height = 100 px at density 2 give 200 dp.
        widthState.value = size
    }
}
