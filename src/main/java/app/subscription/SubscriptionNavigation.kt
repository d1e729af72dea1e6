/*
 * Adds the subscription screen to a navigation graph under the subscription_destination route.
 * Each time the destination composes, it builds a SubscriptionContent from the held state flow,
 * callbacks and nav controller.
 */
package app.subscription

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.navigation2.PrivacyPageClick
import app.navigation2.TermsAndConditionsClick
import app.navigation2.UpPressHandlerSeven
import kotlinx.coroutines.flow.StateFlow
import tv.accedo.elevate.domain.model.subscription.SuperCellSubscriptionState

class SubscriptionNavigation(
    private val state: StateFlow<SuperCellSubscriptionState>,
    private val onBack: UpPressHandlerSeven,
    private val onPurchase: PrivacyPageClick,
    private val onRestore: TermsAndConditionsClick,
    private val navController: NavHostController
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) = with(builder) {
        // The typed handlers are passed where SubscriptionContent takes plain function callbacks.
        // The back-stack entry is forwarded to Content.
        composable("subscription_destination") {
           SubscriptionContent(
               state = state,
               onBack = onBack,
               onPurchase = onPurchase,
               onRestore = onRestore,
               navController = navController
           ).Content(it)
        }
    }
}
