/** The filled call-to-action button of detail pages and popups: a Material button with the caller's shape, colours and content. */
package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * A Material Button whose only changed default is the shape, 16 dp rounded corners. Colours fall
 * back to Material's button colours. The content lambda runs in a RowScope, so callers can place
 * icons and text side by side.
 */
@Composable
fun ElevateDetailCTAButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    shape: Shape = RoundedCornerShape(16.dp),
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit,
) {
    Button(onClick = onClick, modifier = modifier, shape = shape, colors = colors, content = content)
}
