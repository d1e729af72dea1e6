package app.navigation

import gj.AnalyticsEventBuilder

/**
 * Tags a back-button event with its analytics event name.
 */
class GoBackTrackingLambda : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(event: AnalyticsEventBuilder) {
        event.eventName = "goback-button.click"
    }
    companion object { val instance = GoBackTrackingLambda() }
}
