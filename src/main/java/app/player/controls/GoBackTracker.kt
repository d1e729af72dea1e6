/*
 * Tags an analytics event builder as a go-back button click; it sets nothing else.
 */
package app.player.controls

import analytics.AnalyticsEventBuilder

object GoBackTracker : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(builder: AnalyticsEventBuilder) {
        builder.eventName = "goback-button.click"
    }
}
