/*
 * A corner size given as a percentage of the shape's smaller side. The percentage is checked at
 * construction and compared by value.
 */
package shape.corner

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

internal class PercentCornerSize(private val percent: Float) : CornerSize {
    init {
        // Both ends are allowed, so 0 and 100 pass while 100.5 throws.
        if (percent < 0f || percent > 100f) {
            throw IllegalArgumentException("The percent should be in the range of [0, 100]")
        }
    }

    override fun toPx(shapeSize: Size, density: Density): Float {
        // The smaller of the width and the height is used. For example, 50% on a 40 by 100 shape
        // gives 20 px.
        return percent / 100f * shapeSize.minDimension
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false

        // Float.compareTo is used for equality so that it stays consistent with Float.hashCode
        // below.
        if (percent.compareTo(other.percent) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }

    override fun toString(): String {
        // For example, 25f prints as "CornerSize(size = 25.0%)".
        return "CornerSize(size = $percent%)"
    }
}
