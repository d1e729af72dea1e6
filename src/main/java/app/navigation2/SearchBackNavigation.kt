/*
 * Wraps the navigator's goBack as the no-argument function the search graph takes.
 */
package app.navigation2

import app.navigation.AppNavigator

/** Leaves the search graph: the navigator's up press. */
class SearchBackNavigation(private val navigator: AppNavigator) : () -> Unit {
    override fun invoke() = navigator.goBack()
}
