package app.navigation2

import app.navigation.AppNavigator
import kotlin.text.replace as q0

/**
 * Builds the password screen route by filling each placeholder in the template with the given
 * values. Booleans become "true" or "false" in the query. Values are inserted as given, so a value
 * containing "/" or "?" changes how the route is parsed.
 */
class PasswordScreenRoute(
    private val navigator: AppNavigator
) : (String, String, String, Boolean, Boolean) -> Unit {
    override fun invoke(
        fullPhone: String,
        phoneNumber: String,
        countryCode: String,
        proceedToSubscription: Boolean,
        backToContentDetails: Boolean
    ) {
        // Passes launchSingleTop = false, so a repeated call stacks another password screen.
        navigator.navigateSingleTop(
            route = "password_screen/{full_number}/{phone_number}/{country_code}?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}".q0(
                "{full_number}",
                fullPhone
            ).q0(
                "{phone_number}",
                phoneNumber
            ).q0(
                "{country_code}",
                countryCode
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
