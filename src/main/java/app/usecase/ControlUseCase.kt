/*
 * Exposes the locales from the app configuration as a flow.
 */
package app.usecase

import app.profile.AvailableLocalesFlow
import app.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.cms.LocaleData

/** Use case: the locales the CMS configuration offers, read from the control repository's configuration. */
class ControlUseCase(private val repository: AppRepository) {
    /**
     * Each read of the property builds a new AvailableLocalesFlow over
     * repository.appConfiguration.
     */
    val availableLocales: Flow<List<LocaleData>>
        get() = AvailableLocalesFlow(repository.appConfiguration)
}
