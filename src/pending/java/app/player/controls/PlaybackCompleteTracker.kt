/*
 * Names an analytics event playback.complete and copies the view model's query parameters into its
 * params when params() is not null.
 */
package app.player.controls

import tv.accedo.elevate.domain.analytics.AnalyticsEventBuilder
import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel

private class PlaybackCompleteTracker(private val model: BrightcoveViewModel) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(track: AnalyticsEventBuilder) {
        track.eventName = "playback.complete"
        track.params()?.putAll(model.queryParams)
    }
}
