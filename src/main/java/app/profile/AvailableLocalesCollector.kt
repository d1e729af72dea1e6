/*
 * Adapts a collector of locale lists so it can receive application configurations, forwarding each
 * configuration's availableLocales list downstream unchanged, one emission per upstream value.
 */
package app.profile

import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.cms.ApplicationConfiguration
import tv.accedo.elevate.domain.model.cms.LocaleData

class AvailableLocalesCollector(
    private val downstream: FlowCollector<List<LocaleData>>
) : FlowCollector<ApplicationConfiguration> {

    override suspend fun emit(value: ApplicationConfiguration) {
        val availableLocales: List<LocaleData> = value.availableLocales
        downstream.emit(availableLocales)
    }

}
