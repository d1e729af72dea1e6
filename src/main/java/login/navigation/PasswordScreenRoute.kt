/*
 * Reads the route's number parts and flags, then draws the password screen with two exits. A
 * successful sign-in reports only the flags, while a reset request reports the number parts and
 * the flags.
 */
package login.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tv.accedo.elevate.feature.login.ui.password.PasswordScreen

/** The sign-in graph's password destination: reads the number and flags from the route and draws PasswordScreen. */
class PasswordScreenRoute(
    private val onProceed: (Boolean, Boolean) -> Unit,
    private val onResetCodeSent: (String, String, String, Boolean, Boolean) -> Unit,
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val args = entry.arguments
        // Each value falls back to empty text or false when the bundle or key is missing.
        val fullNumber = args?.getString("full_number").orEmpty()
        val phoneNumber = args?.getString("phone_number").orEmpty()
        val countryCode = args?.getString("country_code").orEmpty()
        val proceed = args?.getBoolean("proceed_to_subscription") ?: false
        val back = args?.getBoolean("back_to_content_details") ?: false
        // The reset callback passes the full number, phone number, country code and then the two
        // flags, in the order of onResetCodeSent's parameters.
        PasswordScreen(
            fullPhoneNumber = fullNumber,
            phoneNumber = phoneNumber,
            countryCode = countryCode,
            // The number reached this step because it has a password.
            hasPassword = true,
            onLoginSuccess = { onProceed(proceed, back) },
            onProceedToResetPassword = { onResetCodeSent(fullNumber, phoneNumber, countryCode, proceed, back) },
            onDismiss = onBack,
        )
    }
}
