/*
 * Shows the reset-success screen and binds the two flags from the back stack entry into its
 * proceed action. Both flags are false when the arguments bundle is null. AuthNavGraph supplies
 * onCreatePasswordProceed as the proceed callback.
 */
package login.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.passwordreset.ResetPasswordSuccessScreen

class ResetPasswordSuccessRoute(
    private val onProceed: (Boolean, Boolean) -> Unit
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val args = entry.arguments
        val proceedToSubscription =
            args?.getBoolean("proceed_to_subscription") ?: false
        val backToContentDetails = args?.getBoolean("back_to_content_details") ?: false

        ResetPasswordSuccessScreen(
            onProceed = remember(onProceed, proceedToSubscription, backToContentDetails) {
                // remember rebuilds this action only when the callback or a flag changes.
                ResetPasswordSuccessAction(onProceed, proceedToSubscription, backToContentDetails)
            }
        )
    }
}
