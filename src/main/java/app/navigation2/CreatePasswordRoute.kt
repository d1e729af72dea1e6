package app.navigation2

import app.navigation.AppNavigator
import kotlin.text.replace as q0

/**
 * Builds the create-password route from the phone number and two flags. Note the "/" before "?",
 * which the registered route pattern must match.
 */
class CreatePasswordRoute(
    private val navigator: AppNavigator
) : (String, Boolean, Boolean) -> Unit {
    override fun invoke(
        fullPhone: String,
        proceedToSubscription: Boolean,
        backToContentDetails: Boolean
    ) {
        navigator.navigateSingleTop(
            route = "create-password/{full_number}/?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}".q0(
                "{full_number}",
                fullPhone
            ).q0(
                "{proceed_to_subscription}",
                proceedToSubscription.toString()
            ).q0(
                "{back_to_content_details}",
                backToContentDetails.toString()
            ),
            launchSingleTop = false
        )
    }
}
