/*
 * Draws a close icon button for use inside a Row, and tapping it calls onClick; the icon passes a
 * null content description, so it carries no text label of its own.
 */
package tv.accedo.elevate.feature.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

@Composable
fun RowScope.SearchIconContent(
    onClick: () -> Unit,
) {
    IconButton(onClick = { onClick() }) {
        Icon(imageVector = Icons.Default.Close, contentDescription = null)
    }
}
