/*
 * Opens the fixed "sign-in_destination" route single-top, with false as the second navigation
 * flag.
 */
package app.navigation2

import app.navigation.AppNavigator

internal class SignInDestinationNavigation(private val navigator: AppNavigator) : () -> Unit {
    override fun invoke() {
        navigator.navigateSingleTop("sign-in_destination", false)
    }
}
