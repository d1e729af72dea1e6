/*
 * Returns a callback that navigates to the sign-in route template and pops up with saveState off
 * and inclusive on.
 */
package app.navigation2

import app.navigation.AppNavigator

fun useSignInRouteAction(navigator: AppNavigator): () -> Unit {
    return {
        navigator.navigateToRoute(
            route = "sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}",
            popUpToBuilder = BottomBarRouteOptions2
        )
    }
}
