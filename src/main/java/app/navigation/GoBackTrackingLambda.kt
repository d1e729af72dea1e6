/*
 * Names the analytics event for a back-button click; goBack reuses one shared instance.
 */
package app.navigation

import analytics.AnalyticsEventBuilder

class GoBackTrackingLambda : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(event: AnalyticsEventBuilder) {
        event.name = "goback-button.click"
    }
    companion object { val instance = GoBackTrackingLambda() }
}
