/*
 * Fills an event named svod_plan_confirmed with the selected plan's id.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import analytics.AnalyticsEventBuilder
import app.subscription.ui.SubscriptionViewState

class PlanConfirmedTracker(
    private val screenState: SubscriptionViewState
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(event: AnalyticsEventBuilder) {
        event.eventName = "svod_plan_confirmed"
        // With no selected plan, toString on null stores the text "null".
        event.put("planId", screenState.selectedPlan?.planId.toString())
    }
}
