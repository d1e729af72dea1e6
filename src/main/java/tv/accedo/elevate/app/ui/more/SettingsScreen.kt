/** The settings page: one row per menu item of the settings entry (SettingsListItems), each opening its route. */
package tv.accedo.elevate.app.ui.more

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.common.TopLevelNavigationItem
import kotlinx.coroutines.flow.StateFlow
import settings.SettingsListItems
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.safeMode.SafeModeActivationState

@Composable
fun SettingsScreen(
    safeModeState: StateFlow<SafeModeActivationState>,
    menuItems: List<TopLevelNavigationItem>,
    onMenuClick: (TopLevelNavigationItem) -> Unit,
    authState: StateFlow<AuthState>,
    onSettingsAction: () -> Unit,
    onSupportAction: () -> Unit,
    onLogoutAction: () -> Unit,
    onBackAction: () -> Unit,
) {
    MenuItemList(menuItems, onMenuClick)
}

/** Draws the items as rows of SettingsListItems; shared by the settings page and the More menu. */
@Composable
internal fun MenuItemList(items: List<TopLevelNavigationItem>, onClick: (TopLevelNavigationItem) -> Unit) {
    val rows = SettingsListItems(items, onClick)
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(items.size) { index -> with(rows) { invoke(index) } }
    }
}
