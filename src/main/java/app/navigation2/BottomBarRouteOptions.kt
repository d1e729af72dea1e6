/*
 * Bottom-bar navigation options with both single-top launching and saved-state restoring switched
 * off.
 */
package app.navigation2

import androidx.navigation.NavOptionsBuilder

object BottomBarRouteOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.launchSingleTop = false
        p1.restoreState = false
    }
}
