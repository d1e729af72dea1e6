/*
 * Reads the route's number parts and flags and wires up the OTP screen's callbacks. On success it
 * reports the full number and both flags.
 */
package login.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tv.accedo.elevate.feature.login.ui.otp.OtpValidationScreen

/** The sign-in graph's OTP destination: reads the number and flags from the route and draws OtpValidationScreen. */
class OtpValidationRoute(
    private val onValidated: (String, Boolean, Boolean) -> Unit,
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val args = entry.arguments
        // A missing bundle gives empty strings and false flags, as in the other sign-in routes.
        val fullNumber = args?.getString("full_number").orEmpty()
        val proceed = args?.getBoolean("proceed_to_subscription") ?: false
        val back = args?.getBoolean("back_to_content_details") ?: false
        // Dismissing and asking to change the number both call onBack, so both take the same path
        // out of this step.
        OtpValidationScreen(
            onOtpValidatedSuccess = { onValidated(fullNumber, proceed, back) },
            // Invalid codes are tracked on the way to a subscription (the svod funnel).
            shouldTrackInvalidOtp = proceed,
            onDismiss = onBack,
            phoneNumber = args?.getString("phone_number").orEmpty(),
            countryCode = args?.getString("country_code").orEmpty(),
            fullNumber = fullNumber,
            onChangeYourPhoneNumberClicked = { onBack() },
        )
    }
}
