/*
 * Navigates to the create-password route, filling its path placeholder from the phone and its
 * query placeholders from the two flags.
 */
package app.navigation2

import app.navigation.AppNavigator

class CreatePasswordRoute(
    private val navigator: AppNavigator
) : (String, Boolean, Boolean) -> Unit {
    override fun invoke(
        fullPhone: String,
        proceedToSubscription: Boolean,
        backToContentDetails: Boolean
    ) {
        // Placeholders are swapped by plain text replacement without encoding, so ("123", true,
        // false) gives
        // create-password/123/?proceed_to_subscription=true&back_to_content_details=false.
        navigator.navigateSingleTop(
            route = "create-password/{full_number}/?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}".replace(
                "{full_number}",
                fullPhone
            ).replace(
                "{proceed_to_subscription}",
                proceedToSubscription.toString()
            ).replace(
                "{back_to_content_details}",
                backToContentDetails.toString()
            ),
            launchSingleTop = false
        )
    }
}
