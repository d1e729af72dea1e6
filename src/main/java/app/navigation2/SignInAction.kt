/*
 * Returns a callback that navigates to "sign-in" with launchSingleTop set to false.
 */
package app.navigation2

import app.navigation.AppNavigator

fun useSignInAction(navigator: AppNavigator): () -> Unit {
    return { navigator.navigateSingleTop("sign-in", false) }
}
