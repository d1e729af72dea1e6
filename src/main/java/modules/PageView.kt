/*
 * Draws a list of module states as a plain vertical column. Each module shows its container title,
 * which reports the container when clicked, then a horizontally scrolling row of its assets'
 * titles, each reporting its asset when clicked.
 */
package modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.home.ModuleViewState
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.subscription.PackageType

/** A CMS page drawn as its modules: each module's container title (clickable) over a row of its assets' titles. */
@Composable
fun PageView(
    modules: List<ModuleViewState>,
    onItemClick: (Asset) -> Unit,
    onContainerClick: (Container) -> Unit,
    onItemFocus: (Asset) -> Unit,
    query: String,
    onRetry: () -> Unit,
    userSubscriptionType: PackageType,
) {
    Column {
        // Modules are drawn in list order with a plain loop, so every module is composed at once,
        // unlike the lazy rows inside them.
        modules.forEach { module ->
            Text(text = module.container.title, modifier = Modifier.clickable { onContainerClick(module.container) }.padding(8.dp))
            // The row is lazy, so only the asset titles in view are composed; a module with an
            // empty items list still draws its title above an empty row.
            LazyRow {
                items(module.items) { asset ->
                    Text(text = asset.title, modifier = Modifier.clickable { onItemClick(asset) }.padding(8.dp))
                }
            }
        }
    }
}
