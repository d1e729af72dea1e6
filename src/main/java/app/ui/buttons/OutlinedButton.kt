/*
 * Passes straight through to Material's OutlinedButton with the caller's colours required.
 * Material's default shape and border are kept, and the content runs in a RowScope.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ButtonColors
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The outlined button of the UI kit, in the given colours. */
@Composable
fun outlinedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    colors: ButtonColors,
    content: @Composable RowScope.() -> Unit,
) {
    OutlinedButton(onClick = onClick, modifier = modifier, colors = colors, content = content)
}
