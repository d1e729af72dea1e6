/*
 * Draws the node's own content, then a full-size vertical gradient with three evenly spaced stops:
 * transparent over the upper half, fading to the colour at the bottom.
 */
package app.contentdetail.ui

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

private class GradientOverlayDrawer(private val color: Color) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        with(drawScope) {
            // Drawing content first makes the gradient paint on top.
            drawContent()
            drawRect(
                brush = Brush.verticalGradient(
                    listOf(Color.Transparent, Color.Transparent, color),
                ),
            )
        }
    }
}
