/*
 * Reads the phone number and the two flags from a back stack entry and shows the OTP reset screen.
 * It binds the flags into the proceed and success callbacks so the screen calls them without
 * arguments. Missing strings become empty, and a missing argument bundle gives false for both
 * flags.
 */
package login.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import tv.accedo.elevate.feature.login.ui.otpResetPassword.OtpResetPasswordScreen

class OtpResetPasswordRoute(
    private val onProceed: (Boolean, Boolean) -> Unit,
    private val onBack: () -> Unit,
    private val onSuccess: (Boolean, Boolean) -> Unit
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val args = entry.arguments
        val fullPhoneNumber = args?.getString("full_number")
        // An absent phone number or country code becomes an empty string rather than null, so the
        // screen always receives a non-null value.
        val phoneNumber = args?.getString("phone_number") ?: ""
        val countryCode = args?.getString("country_code") ?: ""
        val proceedToSubscription =
            args?.getBoolean("proceed_to_subscription") ?: false
        val backToContentDetails = args?.getBoolean("back_to_content_details") ?: false

        // remember keeps each wrapper lambda until its callback or a flag changes, so
        // recomposition hands the screen the same instance.
        OtpResetPasswordScreen(
            phoneNumber = phoneNumber,
            countryCode = countryCode,
            onChangeYourPhoneNumberClicked = remember(onProceed, proceedToSubscription, backToContentDetails) {
                { onProceed(proceedToSubscription, backToContentDetails) }
            },
            onDismiss = onBack,
            onOtpResetPasswordSuccess = remember(onSuccess, proceedToSubscription, backToContentDetails) {
                { onSuccess(proceedToSubscription, backToContentDetails) }
            }
        )
    }
}
