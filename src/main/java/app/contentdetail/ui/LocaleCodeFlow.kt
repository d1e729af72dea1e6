/*
 * Each collect wraps the downstream collector in a fresh mapper over upstream, so separate
 * collections map independently. Nothing is filtered or de-duplicated.
 */
package app.contentdetail.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.ApplicationPreferences

/**
 * Maps each emitted [ApplicationPreferences] to its [ApplicationPreferences.localeCode].
 */
internal class LocaleCodeFlow(
    private val upstream: Flow<ApplicationPreferences>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LocaleCodeCollector(collector))
    }

    private class LocaleCodeCollector(
        private val downstream: FlowCollector<String>,
    ) : FlowCollector<ApplicationPreferences> {

        override suspend fun emit(value: ApplicationPreferences) {
            // Preferences that differ only in other fields still emit the same locale code again.
            downstream.emit(value.localeCode)
        }
    }
}
