/*
 * Composable wrapper that renders bottomNavigation with the stored navigator and tab list, so that
 * pair composes without arguments.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import app.common.TopLevelNavigationItem
import app.navigation.AppNavigator

class BottomNavigationPreview(
    private val navigator: AppNavigator,
    private val items: List<TopLevelNavigationItem>,
) {
    @Composable
    operator fun invoke() {
        bottomNavigation(
            navigator = navigator,
            tabs = items
        )
    }
}
