/*
 * Navigates to the password screen route, filling three path segments from the phone parts and two
 * query values from the Booleans.
 */
package app.navigation2

import app.navigation.AppNavigator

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
        // The route base uses an underscore, password_screen; ("111", "11", "1", false, false)
        // gives
        // password_screen/111/11/1?proceed_to_subscription=false&back_to_content_details=false,
        // with values inserted unencoded.
        navigator.navigateSingleTop(
            route = "password_screen/{full_number}/{phone_number}/{country_code}?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}".replace(
                "{full_number}",
                fullPhone
            ).replace(
                "{phone_number}",
                phoneNumber
            ).replace(
                "{country_code}",
                countryCode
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
