/*
 * Generic over the tab type, so callers pass their own filter values; titles and clicks receive
 * both the index and the value.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A row of filter tabs sharing its width; the tab at selectedTabIndex is selected (none when it matches no tab). */
@Composable
fun <T> FilterTabRow(
    tabs: List<T>,
    tabTitle: @Composable (Int, T) -> String,
    selectedTabIndex: Int,
    onTabClick: (Int, T) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier) {
        // Every tab gets weight 1, so three tabs each take a third of the row; a selectedTabIndex
        // of -1 highlights none.
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedTabIndex,
                onClick = { onTabClick(index, tab) },
                modifier = Modifier.weight(1f),
                text = { Text(tabTitle(index, tab)) },
            )
        }
    }
}
