/*
 * A fresh builder is made for each track or trackError call and filled by the caller's lambda.
 * eventName and event are aliases of name, and property, set, param and properties all write into
 * the one map, so a key written twice keeps its last value.
 */
package analytics

/** Collects one event's name, properties and error for [Analytics.track] / [Analytics.trackError]. */
class AnalyticsEventBuilder {
    var name: String = ""

    var error: Throwable? = null

    /**
     * Insertion order is kept, so properties reach the event in the order they were put.
     */
    internal val properties = LinkedHashMap<String, String>()

    fun put(key: String, value: String) {
        properties[key] = value
    }

    /** The event's name (the form the sign-in trackers and the player's click trackers use). */
    var eventName: String
        get() = name
        set(value) { name = value }

    /** The event's name (the form the details screens use). */
    var event: String
        get() = name
        set(value) { name = value }

    fun property(key: String, value: String) = put(key, value)

    operator fun set(key: String, value: String) = put(key, value)

    fun param(key: String, value: String) = put(key, value)

    /** The event's properties (the form the player's trackers use). */
    fun params(): MutableMap<String, String>? = properties

    fun properties(values: Map<String, String>) {
        properties.putAll(values)
    }
}
