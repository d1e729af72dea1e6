package app.account2

import api.endpoints.MiddlewareApi
import api.endpoints.MiddlewareApiImpl
import app.config.BackendSettings

class ApiGatewayClientProvider(
    private val deps: AccountDataSourceImpl,
) : () -> MiddlewareApi {
    /**
     * Each call builds a new client that shares the repository and local auth from deps.
     */
    override fun invoke(): MiddlewareApi {
        // The base URL comes from the backend setting here, unlike the continue-watching provider,
        // which reads its URL from configuration.
        val baseUrl = BackendSettings.baseUrl("https://api-gateway.service.example/")
        val sessionSupplier = GatewaySessionSupplier(deps.tvApiClient)
        val localAuth = deps.localAuth
        val sessionRepo = deps.sessionRepository
        return MiddlewareApiImpl(baseUrl, sessionSupplier, localAuth, sessionRepo)
    }
}
