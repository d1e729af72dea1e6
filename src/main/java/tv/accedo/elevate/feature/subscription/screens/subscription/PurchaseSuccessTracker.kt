/*
 * Builds the success_inapp_purchase event, reading the Compose State only when invoked, so planId
 * reflects the latest selection.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import analytics.AnalyticsEventBuilder
import androidx.compose.runtime.State
import app.subscription.ui.SubscriptionViewState

class PurchaseSuccessTracker(
    private val state: State<SubscriptionViewState>
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(event: AnalyticsEventBuilder) {
        event.eventName = "success_inapp_purchase"
        // A missing selected plan yields the string "null".
        event.put("planId", state.value.selectedPlan?.planId.toString())
    }
}
