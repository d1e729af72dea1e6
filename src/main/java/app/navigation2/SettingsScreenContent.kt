/*
 * Composes the settings screen from a top-level navigation item. Its page's navigation menus are
 * mapped to items, and items with empty routes are dropped. The remaining items go to
 * SettingsScreen, while the safe-mode flow, the auth flow and the action callbacks pass straight
 * through. A menu click calls onNavigate with the route and true, and trackScreen runs after the
 * screen is composed.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.common.TopLevelNavigationItem
import app.common.TopNavigationMenuMapper
import app.ui.tracking.trackScreen
import kotlinx.coroutines.flow.StateFlow
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.safeMode.SafeModeActivationState
import tv.accedo.elevate.app.ui.more.SettingsScreen

internal class SettingsScreenContent(
    private val state: TopLevelNavigationItem,
    private val safeModeState: StateFlow<SafeModeActivationState>,
    private val onNavigate: (String, Boolean) -> Unit,
    private val authState: StateFlow<AuthState>,
    private val onSettingsAction: () -> Unit,
    private val onSupportAction: () -> Unit,
    private val onLogout: () -> Unit,
    private val onBack: () -> Unit
) : (@Composable (NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // This runs again on every recomposition, because the mapped list is neither remembered
        // nor keyed.
        val settingsItems = state.page.navigationMenus.map { TopNavigationMenuMapper.toTopLevelNavigationItem(it) }

        // Items with an empty route never reach the screen, and the click handler is remembered
        // per onNavigate instance.
        SettingsScreen(
            safeModeState = safeModeState,
            menuItems = settingsItems.filter { it.route.isNotEmpty() },
            onMenuClick = remember(onNavigate) { SettingsItemClickHandler(onNavigate) },
            authState = authState,
            onSettingsAction = onSettingsAction,
            onSupportAction = onSupportAction,
            onLogoutAction = onLogout,
            onBackAction = onBack
        )

        trackScreen("Settings", "settings")
    }
}
