/*
 * A corner size fixed in dp and converted to pixels with the current density, so the shape's own
 * size is ignored.
 */
package shape.corner

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

internal class FixedCornerSize(private val size: Float) : CornerSize {
    /**
     * For example, 4 dp at density 2 gives 8 px.
     */
    override fun toPx(shapeSize: Size, density: Density): Float = with(density) { size.dp.toPx() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedCornerSize) return false

        // Equality compares the values as Dp, while hashCode uses the raw float.
        if (size.dp != other.size.dp) return false

        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        // The template inserts size and then the literal ".dp", so 4f prints as "CornerSize(size =
        // 4.0.dp)".
        return "CornerSize(size = $size.dp)"
    }
}
