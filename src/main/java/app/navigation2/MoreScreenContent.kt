/*
 * Renders the More menu for a back-stack entry. A leaf click calls onItemSelected with the item's
 * route and true, and trackScreen is called after the menu is composed.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.common.TopLevelNavigationItem
import app.ui.tracking.trackScreen
import tv.accedo.elevate.app.ui.more.MoreNavMenu

internal class MoreScreenContent(
    private val itemsProvider: () -> List<TopLevelNavigationItem>,
    private val onItemSelected: (String, Boolean) -> Unit
) : (@Composable (NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // Because remember is keyed on onItemSelected, one click handler is kept across
        // recompositions until the callback instance changes.
        MoreNavMenu(
            items = itemsProvider,
            onLeafClick = remember(onItemSelected) { SettingsItemClickHandler2(onItemSelected) }
        )
        trackScreen("More", "more")
    }
}
