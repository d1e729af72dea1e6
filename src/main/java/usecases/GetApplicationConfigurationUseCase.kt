/*
 * Runs the configuration load on the injected dispatcher.
 */
package usecases

import app.control.FetchApplicationConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import tv.accedo.elevate.data.control.AccedoControlRepositoryImpl
import tv.accedo.elevate.domain.model.cms.ApplicationConfiguration

/** Use case: loads the application configuration from the CMS and stores it, or answers the stored one when the load fails. */
class GetApplicationConfigurationUseCase(
    repository: AccedoControlRepositoryImpl,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Built once per use case from the repository and shared by every invoke.
     */
    private val fetchApplicationConfiguration = FetchApplicationConfiguration(repository)

    suspend operator fun invoke(): ApplicationConfiguration = withContext(dispatcher) {
        // Inside with, calling the scope as a function resolves to an invoke operator that
        // FetchApplicationConfiguration declares on CoroutineScope, so the load runs in this scope
        // on the dispatcher.
        with(fetchApplicationConfiguration) { this@withContext() }
    }
}
