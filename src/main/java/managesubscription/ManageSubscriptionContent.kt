/*
 * Implements the composable destination-body function type, so the graph can use an instance as a
 * destination's content.
 */
package managesubscription

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.tracking.trackScreen
import subscription.manage.ManageStoreSubscriptionScreen

/** The manage-subscription destination: the screen with its back, subscribe and plan-details handlers, and its screen view. */
class ManageSubscriptionContent(
    private val onBack: () -> Unit,
    private val startSubscriptionFlow: () -> Unit,
    private val toSubscriptionPlan: () -> Unit,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        ManageStoreSubscriptionScreen(onBack, startSubscriptionFlow, toSubscriptionPlan)
        // trackScreen is called in the same composition as the screen, with a display name and a
        // screen id.
        trackScreen("Manage subscription", "manage_subscription")
    }
}
