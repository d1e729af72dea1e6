/*
 * Shows the reset-password screen and turns its success event into a call to onProceed with the
 * two flags from the back stack entry. If the arguments bundle is null, both flags default to
 * false.
 */
package login.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import tv.accedo.elevate.feature.login.ui.resetPassword.ResetPasswordScreen

class ResetPasswordRoute(
    private val onProceed: (Boolean, Boolean) -> Unit
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val args = entry.arguments
        val proceedToSubscription =
            args?.getBoolean("proceed_to_subscription") ?: false
        val backToContentDetails = args?.getBoolean("back_to_content_details") ?: false

        ResetPasswordScreen(
            onResetPasswordSuccess = remember(onProceed, proceedToSubscription, backToContentDetails) {
                // Wrapped in remember, so a new action is built only when onProceed or one of the
                // flags changes.
                ResetPasswordRouteAction(onProceed, proceedToSubscription, backToContentDetails)
            }
        )
    }
}
