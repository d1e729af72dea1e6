/*
 * Turns a stream of ApplicationPreferences into a stream of locale codes by wrapping the
 * downstream collector in a private collector that maps each value.
 */
package app.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.ApplicationPreferences

class LocaleCodeFlow(
    private val upstream: Flow<ApplicationPreferences>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LocaleCodeCollector<ApplicationPreferences>(collector))
    }

    private class LocaleCodeCollector<T>(
        private val collector: FlowCollector<String>,
    ) :
        FlowCollector<ApplicationPreferences> {
        override suspend fun emit(value: ApplicationPreferences) {
            // Each upstream value is forwarded, repeats included; no deduplication happens here.
            collector.emit(value.localeCode)
        }
    }
}
