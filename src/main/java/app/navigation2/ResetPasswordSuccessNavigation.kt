/*
 * Works like the reset-password builder but for the success route. Both booleans become query
 * values, and the route opens single-top with false as the second flag.
 */
package app.navigation2

import app.navigation.AppNavigator

internal class ResetPasswordSuccessNavigation(private val navigator: AppNavigator) : (Boolean, Boolean) -> Unit {
    override fun invoke(proceedToSubscription: Boolean, backToContentDetails: Boolean){
        // For example, (false, true) yields
        // reset-password-success?proceed_to_subscription=false&back_to_content_details=true.
        val route = "reset-password-success?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}"
            .replace("{proceed_to_subscription}", proceedToSubscription.toString())
            .replace("{back_to_content_details}", backToContentDetails.toString())
        navigator.navigateSingleTop(route, false)
    }
}
