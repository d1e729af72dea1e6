/*
 * Navigates to the OTP validation route, filling three path segments from the phone parts and two
 * query values from the Booleans.
 */
package app.navigation2

import app.navigation.AppNavigator

class OtpValidationRoute(
    private val navigator: AppNavigator
) : (String, String, String, Boolean, Boolean) -> Unit {
    override fun invoke(
        fullPhone: String,
        phoneNumber: String,
        countryCode: String,
        proceedToSubscription: Boolean,
        backToContentDetails: Boolean
    ) {
        // Values go in unencoded, one replacement per placeholder, so ("111", "11", "1", true,
        // true) gives
        // otp-validation/111/11/1?proceed_to_subscription=true&back_to_content_details=true.
        navigator.navigateSingleTop(
            route = "otp-validation/{full_number}/{phone_number}/{country_code}?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}".replace(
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
