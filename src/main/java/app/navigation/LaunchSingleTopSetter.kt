/*
 * Sets launchSingleTop on a navigation options builder to the value given at construction.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

class LaunchSingleTopSetter(private val singleTop: Boolean) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = singleTop
    }
}
