/*
 * Navigates to the fixed subscriptionPlanRoute through navigateSingleTop, with launchSingleTop set
 * to false.
 */
package app.navigation2

import app.navigation.AppNavigator

class SubscriptionPlanNavigation(
    private val navigator: AppNavigator
) : () -> Unit {
    override fun invoke() {
        navigator.navigateSingleTop(
            route = "subscriptionPlanRoute",
            launchSingleTop = false
        )
    }
}
