/*
 * Marks an analytics event as playback completion and copies the view model's query parameters
 * into the event's params.
 */
package app.player.controls

import analytics.AnalyticsEventBuilder
import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel

class PlaybackCompleteTracker2(
    private val viewModel: BrightcoveViewModel,
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(builder: AnalyticsEventBuilder) {
        builder.eventName = "playback.complete"
        // When params() returns null, nothing is copied and the event keeps only its name.
        builder.params()?.putAll(viewModel.queryParams)
    }
}
