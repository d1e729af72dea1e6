/*
 * Fills the two boolean query parameters of the reset-password route and opens it single-top, with
 * false as the second navigation flag.
 */
package app.navigation2

import app.navigation.AppNavigator

internal class ResetPasswordNavigation(private val navigator: AppNavigator) : (Boolean, Boolean) -> Unit {
    override fun invoke(proceedToSubscription: Boolean, backToContentDetails: Boolean){
        // For example, (true, false) yields
        // reset-password?proceed_to_subscription=true&back_to_content_details=false.
        val route = "reset-password?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}"
            .replace("{proceed_to_subscription}", proceedToSubscription.toString())
            .replace("{back_to_content_details}", backToContentDetails.toString())
        navigator.navigateSingleTop(route, false)
    }
}
