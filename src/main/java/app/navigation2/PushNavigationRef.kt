/*
 * Forwards a route and its popUpTo flag unchanged to navigateSingleTop, as a (String, Boolean) ->
 * Unit function.
 */
package app.navigation2

import app.navigation.AppNavigator

internal class PushNavigationRef(private val navigator: AppNavigator) : (String, Boolean) -> Unit {
    override fun invoke(route: String, popUpTo: Boolean) {
        navigator.navigateSingleTop(route, popUpTo)
    }
}
