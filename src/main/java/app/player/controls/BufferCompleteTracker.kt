/*
 * Names an analytics event playback.bufferComplete and copies the view model's query parameters
 * into its params when params() is not null.
 */
package app.player.controls

import analytics.AnalyticsEventBuilder
import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel

class BufferCompleteTracker(private val model: BrightcoveViewModel) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(track: AnalyticsEventBuilder) {
        track.eventName = "playback.bufferComplete"
        track.params()?.putAll(model.queryParams)
    }
}
