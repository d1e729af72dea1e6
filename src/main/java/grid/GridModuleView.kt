/*
 * Renders each asset as a clickable title in a three-column lazy grid. Fetching more items is left
 * to onNextPage, and new items reach the grid through the items list.
 */
package grid

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.subscription.PackageType

/** A titled grid of assets (three a row, each shown by its title); reaching the last item asks for the next page. */
@Composable
fun GridModuleView(
    title: String,
    items: List<Asset>,
    template: Container.Template,
    onItemClick: (Asset) -> Unit,
    onNextPage: () -> Unit,
    userSubscriptionType: PackageType,
) {
    Column {
        // An empty title leaves out the header text.
        if (title.isNotEmpty()) Text(text = title, modifier = Modifier.padding(8.dp))
        LazyVerticalGrid(columns = GridCells.Fixed(3)) {
            itemsIndexed(items) { index, asset ->
                Text(text = asset.title, modifier = Modifier.clickable { onItemClick(asset) }.padding(8.dp))
                // Keyed on items.size, the request runs when the last item is composed. It does
                // not run again until the size changes or the item leaves and re-enters
                // composition. For example, with 30 items index 29 fires it once, and after the
                // list grows to 60, index 59 does.
                if (index == items.lastIndex) LaunchedEffect(items.size) { onNextPage() }
            }
        }
    }
}
