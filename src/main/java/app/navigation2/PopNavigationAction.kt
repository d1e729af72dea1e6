/*
 * Returns a callback that calls navigator.goBack each time it runs.
 */
package app.navigation2

import app.navigation.AppNavigator

fun usePopNavigationAction(navigator: AppNavigator): () -> Unit = {
    navigator.goBack()
}
