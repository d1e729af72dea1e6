/*
 * Renders the subscription screen for one navigation entry from the latest subscription state,
 * wiring in the callbacks and recording a screen view.
 */
package app.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.tracking.trackScreen
import kotlinx.coroutines.flow.StateFlow
import tv.accedo.elevate.domain.model.subscription.SuperCellSubscriptionState
import tv.accedo.elevate.feature.subscription.screens.subscription.SubscriptionScreen

class SubscriptionContent(
    private val state: StateFlow<SuperCellSubscriptionState>,
    private val onBack: () -> Unit,
    private val onPurchase: () -> Unit,
    private val onRestore: () -> Unit,
    private val navController: NavHostController
) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        // collectAsState recomposes this content each time the StateFlow emits; the entry argument
        // is not read.
        val superCellSubscriptionState = state.collectAsState().value
        // Up navigation goes through ExitPaymentTracker, which logs exit events before calling
        // onBack. A successful subscription calls onBack directly, without those events, and
        // onPurchase and onRestore are wired to the privacy and terms links.
        SubscriptionScreen(
            navigateUp = ExitPaymentTracker(navController, onBack),
            subscribeSucceeded = onBack,
            openPrivacyAndPolicy = onPurchase,
            openTermsOfService = onRestore,
            superCellSubscriptionState = superCellSubscriptionState
        )
        trackScreen(
            screenTitle = "Subscription",
            screenClass = "subscription"
        )
    }
}
