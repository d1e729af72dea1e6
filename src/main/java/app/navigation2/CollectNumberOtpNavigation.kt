/*
 * Builds the OTP-validation route from three phone-number parts and opens it single-top, with
 * false as the second navigation flag.
 */
package app.navigation2

import app.navigation.AppNavigator

internal class CollectNumberOtpNavigation(private val navigator: AppNavigator) : (String, String, String) -> Unit {
    override fun invoke(fullPhone: String, phoneNumber: String, countryCode: String) {
        // For example, ("+15551234", "5551234", "1") gives
        // collect_number-otp-validation/+15551234/5551234/1.
        val route = "collect_number-otp-validation/{full_number}/{phone_number}/{country_code}"
            .replace("{full_number}", fullPhone)
            .replace("{phone_number}", phoneNumber)
            .replace("{country_code}", countryCode)
        navigator.navigateSingleTop(route, false)
    }
}
