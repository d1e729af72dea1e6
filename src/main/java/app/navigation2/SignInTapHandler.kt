/*
 * Opens the "sign-in" route single-top, passing true as the second flag.
 */
package app.navigation2

import app.navigation.AppNavigator

class SignInTapHandler(private val navigator: AppNavigator) : () -> Unit {
    override fun invoke() {
        navigator.navigateSingleTop("sign-in", true)
    }
}
