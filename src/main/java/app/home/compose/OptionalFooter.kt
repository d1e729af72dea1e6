/*
 * Returns a toolbar row slot that always shows MediaRouteButton and, when configured is true, a 32
 * dp search button that calls onSearch.
 */
package app.home.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cast.MediaRouteButton

fun OptionalFooter(configured: Boolean, onSearch: () -> Unit): @Composable RowScope.() -> Unit = {
    MediaRouteButton(Modifier)

    if (configured) {
        IconButton(onClick = onSearch, modifier = Modifier.size(32.dp), content = ToolbarComposables.searchIcon)

        // The spacer sits inside the branch, so without search the row ends at MediaRouteButton
        // with no trailing 10 dp gap.
        Spacer(Modifier.width(10.dp))
    }
}
