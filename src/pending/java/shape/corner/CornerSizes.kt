/*
 * Holds one shared corner size that resolves to 0 px for every shape size and density, and that
 * prints as a readable name.
 */
package shape.corner

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

internal object CornerSizes {
    val Zero: CornerSize = object : CornerSize {
        override fun toPx(shapeSize: Size, density: Density): Float = 0f

        override fun toString(): String {
            return "ZeroCornerSize"
        }
    }
}
