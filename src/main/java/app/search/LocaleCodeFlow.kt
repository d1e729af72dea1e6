/*
 * Turns a stream of application preferences into a stream of their locale codes, emitting one code
 * for each preferences value received.
 */
package app.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.ApplicationPreferences

class LocaleCodeFlow(val appPreferences: Flow<ApplicationPreferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        appPreferences.collect {
            collector.emit(it.localeCode)
        }
    }
}
