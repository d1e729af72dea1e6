/*
 * Wraps construction of a ContentRatingApiImpl in a no-argument function, so callers can get a
 * client without knowing its dependencies.
 */
package app.account2

import api.endpoints.ContentRatingApiImpl
import app.config.BackendSettings

class ApiClientProvider(private val dataSource: AccountDataSourceImpl) : () -> ContentRatingApiImpl {
    /**
     * Each call reads the data source's fields again and builds a new client, so nothing is cached
     * between calls.
     */
    override operator fun invoke(): ContentRatingApiImpl {
        val api = dataSource.tvApiClient
        val getSessionId = GatewaySessionSupplier(api)
        val state = dataSource.localAuth
        return ContentRatingApiImpl(BackendSettings.baseUrl("https://api-gateway.streaming.example/"), getSessionId, state)
    }
}
