/*
 * Reads the stored configuration from the repository.
 */
package usecases

import tv.accedo.elevate.data.control.AccedoControlRepositoryImpl
import tv.accedo.elevate.domain.model.cms.ApplicationConfiguration

/** Use case: the application configuration stored by the last good load (EMPTY before any). */
class GetCachedConfigurationUseCase(private val repository: AccedoControlRepositoryImpl) {
    /**
     * A failed load gives ApplicationConfiguration.EMPTY instead of an error.
     */
    suspend operator fun invoke(): ApplicationConfiguration =
        repository.loadAppConfiguration().getOrDefault(ApplicationConfiguration.EMPTY)
}
