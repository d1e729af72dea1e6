/*
 * Returns a callback that opens the "language" destination with launchSingleTop set to true.
 */
package app.navigation2

import app.navigation.AppNavigator

fun useLanguageSelectAction(navigator: AppNavigator): () -> Unit {
    val navDestination = "language"
    return { navigator.navigateSingleTop(navDestination, true) }
}
