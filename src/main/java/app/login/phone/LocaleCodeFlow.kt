/*
 * Exposes a preferences flow as a flow of locale codes, collecting upstream only when this flow is
 * collected.
 */
package app.login.phone

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.ApplicationPreferences

class LocaleCodeFlow(
    private val upstream: Flow<ApplicationPreferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LocaleCodeCollector(collector))
    }
}
