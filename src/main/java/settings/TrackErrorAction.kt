/*
 * Configures an analytics event builder as an "error" event carrying the given extras and
 * throwable.
 */
package settings

import analytics.AnalyticsEventBuilder

class TrackErrorAction(
    private val extras: LinkedHashMap<String, String>,
    private val throwable: Throwable
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(builder: AnalyticsEventBuilder) {
        builder.name = "error"
        builder.properties(extras)
        builder.error = throwable
    }
}
