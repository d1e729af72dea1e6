/*
 * Implements a draw callback for drawWithContent that paints an underline after the content.
 * TabIndicatorModifier uses it for the Line indicator style.
 */
package app.pinfield

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

// Draws the content, then a line of the border's width along its bottom edge
class IndicatorBorderDrawer(
    val width: Dp,
    val brush: BorderStroke
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        // A zero width skips the line entirely.
        if (this.width != Dp(0.0f)) {
            // The dp width is converted to pixels, so this value is the stroke width in pixels.
            val density = scope.density * this.width.value
            // The line is centred half a stroke above the bottom so the whole stroke stays inside
            // the bounds. For example, 2dp at density 2 gives a 4px stroke drawn at height minus
            // 2.
            scope.drawLine(
                this.brush.brush,
                Offset(
                    0.0f,
                    scope.size.height - (density / 2.0f)
                ),
                Offset(
                    scope.size.width,
                    scope.size.height - (density / 2.0f)
                ),
                density
            )
        }
    }
}
