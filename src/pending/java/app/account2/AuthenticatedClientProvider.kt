package app.account2

import api.endpoints.FavoritesApi
import api.endpoints.FavoritesApiImpl
import callbacks.Action0Callback

class AuthenticatedClientProvider(
    private val deps: AccountDataSourceImpl,
) : Action0Callback {
    /**
     * Each call builds a new FavoritesApi.
     */
    override fun invoke(): FavoritesApi {
        val sessionSupplier = SessionSupplier(deps.tvApiClient)
        val localAuth = deps.localAuth
        val repo = deps.sessionRepository
        // The repository value is read once here, so the returned client keeps this snapshot and
        // does not see later session changes.
        val value = repo.currentValue()
        return FavoritesApiImpl(sessionSupplier, localAuth, value)
    }
}
