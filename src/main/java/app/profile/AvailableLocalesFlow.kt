/*
 * Presents a configuration flow as a flow of locale lists by wrapping the downstream collector in
 * AvailableLocalesCollector.
 */
package app.profile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.cms.ApplicationConfiguration
import tv.accedo.elevate.domain.model.cms.LocaleData

class AvailableLocalesFlow(
    private val upstream: Flow<ApplicationConfiguration>
) : Flow<List<LocaleData>> {

    /**
     * Each call collects the upstream again, so every collector gets its own pass.
     */
    override suspend fun collect(collector: FlowCollector<List<LocaleData>>) {
        upstream.collect(AvailableLocalesCollector(collector))
    }

}
