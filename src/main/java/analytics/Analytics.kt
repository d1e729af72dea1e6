/*
 * Keeps one shared Analytics object in the companion and replaces it whole each time analytics()
 * runs. trackEvent and track build an AnalyticsEvent, and send() gives every tracker both
 * trackEvent and trackMappedEvent, in list order. trackError builds the event the same way but
 * calls only each tracker's trackError.
 */
package analytics

import analytics2.Analytics2
import analytics2.AnalyticsEvent
import analytics2.EventBatch

/** The app-wide analytics facade: sends each event, with the shared properties merged in, to every enabled tracker. */
class Analytics private constructor(
    private val properties: Map<String, String>,
    private val trackers: List<Analytics2>,
) {
    fun trackEvent(name: String, properties: Map<String, String> = emptyMap()) {
        // Map plus lets the right side win, so a per-call key overrides a shared one: shared
        // {screen=home} plus {screen=detail} sends screen=detail.
        send(AnalyticsEvent(name, this.properties + properties))
    }

    fun track(build: AnalyticsEventBuilder.() -> Unit) {
        val builder = AnalyticsEventBuilder().apply(build)
        send(AnalyticsEvent(builder.name, properties + builder.properties, builder.error))
    }

    fun trackError(build: AnalyticsEventBuilder.() -> Unit) {
        val builder = AnalyticsEventBuilder().apply(build)
        val event = AnalyticsEvent(builder.name, properties + builder.properties, builder.error)
        trackers.forEach { it.trackError(event) }
    }

    private fun send(event: AnalyticsEvent) {
        trackers.forEach {
            it.trackEvent(event)
            it.trackMappedEvent(event)
        }
    }

    companion object {
        /** Until [analytics] has run, events go to no tracker. */
        @JvmStatic
        var instance = Analytics(emptyMap(), emptyList())
            private set

        /** The facade (the form the details screens call). */
        fun get(): Analytics = instance

        /**
         * Sets the facade up from the application's start: shared properties and trackers; trackers that report
         * themselves disabled are left out, the others are started in the order added.
         */
        fun analytics(setup: EventBatch.() -> Unit) {
            val batch = EventBatch().apply(setup)
            // isEnabled is asked only once, at setup; a tracker that becomes enabled later is not
            // added until analytics runs again.
            val trackers = batch.events.filterIsInstance<Analytics2>().filter { it.isEnabled() }
            trackers.forEach { it.start() }
            instance = Analytics(batch.properties.orEmpty(), trackers)
        }
    }
}
