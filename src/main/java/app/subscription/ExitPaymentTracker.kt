/*
 * Runs when the payment screen is left. It logs exit analytics events, adds a back-to-series event
 * first when any back-stack entry matches SubscriptionRouteFilter, then calls onExit.
 */
package app.subscription

import androidx.navigation.NavHostController
import analytics.Analytics

class ExitPaymentTracker(
    private val navController: NavHostController,
    private val onExit: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (navController.currentBackStack.value.any(SubscriptionRouteFilter)) Analytics.instance.trackEvent("svod_back_to_series")
        Analytics.instance.trackEvent("plans_screen_left")
        Analytics.instance.trackEvent("svod_exit_payment-landing_page")
        onExit()
    }
}
