/*
 * Composes one BottomNavigationItem per tab into the caller's RowScope, in list order. Selection
 * comes from the isSelected predicate, the icon from DrawableIconContent and the label from
 * BottomNavLabel. A tap navigates to the tab's route with BottomBarRouteOptions.
 */
package app.navigation2

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import app.common.TopLevelNavigationItem
import app.navigation.AppNavigator
import app.elevate.theme.ElevateLocals

class BottomNavigationItems(
    private val items: List<TopLevelNavigationItem>,
    private val isSelected: (TopLevelNavigationItem) -> Boolean,
    private val navigator: AppNavigator,
    private val context: Context

) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // isSelected is evaluated once per item on each composition.
        items.forEach { item ->
            val selected = isSelected(item)
            // Selected and unselected tabs share colorOnBackground; unselected ones drop to
            // ContentAlpha.medium, so only the alpha tells them apart.
            scope.BottomNavigationItem(
                selected = selected,
                onClick = {
                    navigator.navigateToRoute(
                        route = item.route,
                        builder = BottomBarRouteOptions
                    )
                },
                icon = {

                    DrawableIconContent(
                        context = context,
                        item = item
                    ).invoke()

                },
                label = {
                    BottomNavLabel(item).invoke()
                },
                selectedContentColor = ElevateLocals.palette.current.colorOnBackground,
                unselectedContentColor = ElevateLocals.palette.current.colorOnBackground.copy(alpha = ContentAlpha.medium)
            )
        }
    }
}
