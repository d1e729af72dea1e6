/*
 * Wraps a string collector and forwards only the locale code of each received preferences value.
 */
package app.login.phone

import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.ApplicationPreferences

class LocaleCodeCollector(
    private val collector: FlowCollector<String>
): FlowCollector<ApplicationPreferences> {
    override suspend fun emit(value: ApplicationPreferences) {
        collector.emit(value.localeCode)
    }

}
