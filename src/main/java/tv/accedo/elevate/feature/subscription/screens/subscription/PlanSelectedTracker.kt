/*
 * Fills an event named svod_plan_selected with the tapped plan's id converted to a string.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import analytics.AnalyticsEventBuilder
import tv.accedo.elevate.domain.model.cms.Option

class PlanSelectedTracker(
    private val plan: Option
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(event: AnalyticsEventBuilder) {
        event.eventName = "svod_plan_selected"
        event.put("planId", plan.planId.toString())
    }
}
