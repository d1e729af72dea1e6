/*
 * Returns a callback that navigates to "language" like the select action, but with launchSingleTop
 * set to false.
 */
package app.navigation2

import app.navigation.AppNavigator

fun useLanguageDeselectAction(navigator: AppNavigator): () -> Unit {
    val navDestination = "language"
    return {
        navigator.navigateSingleTop(destination = navDestination, launchSingleTop = false)
    }
}
