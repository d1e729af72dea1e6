/*
 * Builds a fresh FavoritesApiImpl on every invocation from the account dependencies, with the
 * locale code read from the session repository once per build.
 */
package app.account2

import api.endpoints.FavoritesApi
import api.endpoints.FavoritesApiImpl
import app.account2.GatewaySessionSupplier as SessionSupplier

class AuthenticatedClientProvider(
    private val deps: AccountDataSourceImpl,
) : () -> FavoritesApi {
    override fun invoke(): FavoritesApi {
        // This is an import alias for GatewaySessionSupplier, not the separately declared
        // SessionSupplier class.
        val sessionSupplier = SessionSupplier(deps.tvApiClient)
        val localAuth = deps.localAuth
        val repo = deps.sessionRepository
        val value = repo.getLocaleCode()
        return FavoritesApiImpl(sessionSupplier, localAuth, value)
    }
}
