/*
 * Opens the fixed "search" route single-top, passing false as the second navigation flag.
 */
package app.navigation2

import app.navigation.AppNavigator

internal class SearchNavigation(private val navigator: AppNavigator) : () -> Unit {
    override fun invoke() {
        navigator.navigateSingleTop("search", false)
    }
}
