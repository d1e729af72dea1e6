/*
 * Reads the route arguments and hands them to the screen; on success it reports both flags upward.
 */
package login.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tv.accedo.elevate.feature.login.ui.createPassword.CreatePasswordScreen

/** The sign-in graph's create-password destination: reads the number and flags from the route and draws CreatePasswordScreen. */
class CreatePasswordRoute(
    private val onProceed: (Boolean, Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val args = entry.arguments
        // A missing bundle or key reads as false here, and a missing number reads as an empty
        // string.
        val proceed = args?.getBoolean("proceed_to_subscription") ?: false
        val back = args?.getBoolean("back_to_content_details") ?: false
        // The flags are read once and captured by the success callback, which passes them on
        // unchanged.
        CreatePasswordScreen(
            fullPhoneNumber = args?.getString("full_number").orEmpty(),
            // A new account is greeted by the welcome panel before the graph goes on.
            enabled = true,
            onCreatePasswordSuccess = { onProceed(proceed, back) },
        )
    }
}
