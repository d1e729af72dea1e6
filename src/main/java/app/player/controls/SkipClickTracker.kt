/*
 * Sets an analytics event's name to skip-button.click and adds no parameters; FastForwardAction
 * tracks it.
 */
package app.player.controls

import analytics.AnalyticsEventBuilder

internal object SkipClickTracker : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(track: AnalyticsEventBuilder) {
        track.eventName = "skip-button.click"
    }
}
