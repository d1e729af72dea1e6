/*
 * Sets only the event name "subtitles.click" on an analytics builder, leaving its other fields
 * unchanged.
 */
package tv.accedo.elevate.feature.player.brightcove

import analytics.AnalyticsEventBuilder

object SubtitlesClickTracker : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(builder: AnalyticsEventBuilder) {
        builder.eventName = "subtitles.click"
    }
}
