/*
 * Maps each application preferences value from the source to its locale code and emits that code
 * downstream as a String, in the same order as the source. Collecting this flow collects the
 * source through a private collector.
 */
package app.player.controls

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.ApplicationPreferences

internal class LocaleCodeFlow(
    private val source: Flow<ApplicationPreferences>,
) : Flow<String> {
    private class LocaleCodeCollector<T>(
        private val downstream: FlowCollector<T>,
    ) : FlowCollector<ApplicationPreferences> {
        override suspend fun emit(value: ApplicationPreferences) {
            downstream.emit(value.localeCode as T)
        }
    }

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(LocaleCodeCollector(collector))
    }
}
