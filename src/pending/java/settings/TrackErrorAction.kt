package settings

import analytics.AnalyticsEventBuilder

/**
 * Fills an analytics event builder as an error carrying the extras and throwable.
 */
class TrackErrorAction(
    private val extras: LinkedHashMap<String, String>,
    private val throwable: Throwable
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(builder: AnalyticsEventBuilder) {
        builder.type = "error"
        // Extras are dropped when the builder has no extras map.
        builder.extras?.putAll(extras)
        builder.throwable = throwable
    }
}
