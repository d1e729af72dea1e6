/** The More page: the menus that did not fit in the bottom bar, one row each, read from the provider when drawn. */
package tv.accedo.elevate.app.ui.more

import androidx.compose.runtime.Composable
import app.common.TopLevelNavigationItem

/**
 * Only the provider's current result is passed on. MenuItemList draws the rows and forwards each
 * click unchanged to onLeafClick.
 */
@Composable
fun MoreNavMenu(items: () -> List<TopLevelNavigationItem>, onLeafClick: (TopLevelNavigationItem) -> Unit) {
    MenuItemList(items(), onLeafClick)
}
