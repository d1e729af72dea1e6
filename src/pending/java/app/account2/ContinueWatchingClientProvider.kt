/*
 * Builds a continue-watching MiddlewareApiImpl on every invocation, taking its base URL from the
 * application configuration and pairing it with a session supplier, local auth and the session
 * repository.
 */
package app.account2

import api.endpoints.MiddlewareApi
import api.endpoints.MiddlewareApiImpl
import app.datastore.ApplicationConfigurationDataSourceImpl
import callbacks.Action0Callback

class ContinueWatchingClientProvider(
    private val deps: AccountDataSourceImpl,
) : Action0Callback {
    override fun invoke(): MiddlewareApi {
        // The cast throws ClassCastException unless the configuration data source is an
        // ApplicationConfigurationDataSourceImpl.
        val cfg = (deps.configurationDataSource as ApplicationConfigurationDataSourceImpl).getApplicationConfiguration()
        val baseUrl = cfg.continueWatchingBaseUrl
        val sessionSupplier = ContinueWatchingSessionSupplier(deps.tvApiClient)
        val localAuth = deps.localAuth
        val sessionRepo = deps.sessionRepository
        return MiddlewareApiImpl(baseUrl, sessionSupplier, localAuth, sessionRepo)
    }
}
