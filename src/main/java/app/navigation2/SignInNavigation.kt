/*
 * Returns a lambda that opens "sign-in" single-top with true as the second flag.
 */
package app.navigation2

import app.navigation.AppNavigator

internal fun SignInNavigation(navigator: AppNavigator): () -> Unit = { navigator.navigateSingleTop("sign-in", true) }
