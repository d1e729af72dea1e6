package app.player.controls

import analytics.AnalyticsEventBuilder
import com.brightcove.player.event.Event
import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel

/**
 * Fills an analytics builder for a playback error from the player event's "error" property.
 */
class ErrorTrackingLambda2(
    private val event: Event,
    private val viewModel: BrightcoveViewModel,
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(builder: AnalyticsEventBuilder) {
        // A failed lookup or a value that is not an Exception leaves the error null rather than
        // throwing.
        builder.error = try {
            event.properties["error"] as? Exception
        } catch (_: Throwable) {
            null
        }
        builder.eventName = "playback.error"
        builder.params()?.let { params ->
            params.putAll(viewModel.queryParams)
            // The exception's message is used, or the property itself when it is a String; otherwise an empty string.
            params["errorMessage"] = (event.properties["error"] as? Exception)?.message
                ?: event.properties["error"] as? String ?: ""
        }
    }
}
