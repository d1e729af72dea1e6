/*
 * Sets an analytics event's name to goback-button.click and adds no parameters; RewindAction
 * tracks it.
 */
package app.player.controls

import analytics.AnalyticsEventBuilder

internal object GoBackClickTracker : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(track: AnalyticsEventBuilder) {
        track.eventName = "goback-button.click"
    }
}
