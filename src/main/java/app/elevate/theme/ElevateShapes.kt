/*
 * Keeps the app's shared shapes, where Default.card gives every card 8 dp rounded corners.
 */
package app.elevate.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The app's shapes: its default set has the cards' rounded corners. */
object ElevateShapes {
    object Default {
        val card: Shape = RoundedCornerShape(8.dp)
    }
}
