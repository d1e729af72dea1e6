/*
 * Returns a callback that calls navigator.upPress each time it runs.
 */
package app.navigation2

import app.navigation.AppNavigator

fun useUpPressHandlerFive(navigator: AppNavigator): () -> Unit = {
    navigator.upPress()
}
