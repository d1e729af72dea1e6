package analytics

/** Collects one event's name, properties and error for [Analytics.track] / [Analytics.trackError]. */
class AnalyticsEventBuilder {
    var name: String = ""

    var error: Throwable? = null

    internal val properties = LinkedHashMap<String, String>()

    fun put(key: String, value: String) {
        properties[key] = value
    }
}
