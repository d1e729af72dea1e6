/*
 * Names player analytics events and tags each with the player view model's query parameters. Every
 * subclass only fixes the event name. An instance is itself a function over AnalyticsEventBuilder,
 * so it can be passed wherever a builder lambda is taken.
 */
package app.player.controls

import analytics.AnalyticsEventBuilder
import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel

/** Tags a player event (pause, seek, buffering, any other) with the view model's query parameters. */
open class PlaybackEvent(private val name: String, private val viewModel: BrightcoveViewModel) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(builder: AnalyticsEventBuilder) {
        builder.eventName = name
        // The query parameters are read when the event is invoked, not when it is built. Nothing
        // is added when params() returns null.
        builder.params()?.putAll(viewModel.queryParams)
    }
}

class PauseEvent(viewModel: BrightcoveViewModel) : PlaybackEvent("playback.pause", viewModel)

class SeekEvent(viewModel: BrightcoveViewModel) : PlaybackEvent("playback.seek", viewModel)

class BufferingEvent(viewModel: BrightcoveViewModel) : PlaybackEvent("playback.buffering", viewModel)

class DefaultEvent(viewModel: BrightcoveViewModel) : PlaybackEvent("playback.event", viewModel)

/** How a player error is told apart: the router's error branch picks the content state from it. */
enum class PlaybackError {
    AndroidTvLiveHttpDataSourceException,
    AndroidTvPlaybackHttpDataSourceException,
    LiveStreamHttpException,
    UnknownError,
}
