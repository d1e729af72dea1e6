/*
 * Sends the account's favorites requests (list, add, remove one, clear) through an HTTP client
 * that AuthRefresher builds from the gateway base URL, a User-Agent header, the stored auth data
 * and the session supplier. Constructing an instance also starts a background sync that is handed
 * this same object; because the init block follows the property declarations, client and token are
 * already set when that sync is launched.
 */
package api.endpoints

import io.ktor.http.path
import app.account2.GatewaySessionSupplier as SessionSupplier
import app.auth2.AuthRefresher
import app.config.BackendSettings
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.http.isSuccess
import app.repository2.LocalUserAuthDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.model.AddRemoveFavoriteResponse
import login.model.FavoriteItem

class FavoritesApiImpl(
    sessionSupplier: SessionSupplier,
    authTokenManager: LocalUserAuthDataSource,
    localeCode: String
) : FavoritesApi {

    val locale: String = localeCode

    val client = AuthRefresher.createClient(
        BackendSettings.baseUrl("https://api-gateway.media.example/"),
        mapOf("User-Agent" to "MediaClient/2.16.1"),
        authTokenManager,
        sessionSupplier
    )
    /**
     * Falls back to an empty string when the supplier throws or returns null.
     */
    var token : String= runCatching { sessionSupplier() }.getOrNull() ?: ""

    init {
        // The launched job is not kept, so construction returns without waiting for the sync to
        // finish.
        CoroutineScope(Dispatchers.IO).launch {
            FavoritesLoginSync(this@FavoritesApiImpl,sessionSupplier).sync()
        }
    }

    override suspend fun fetchFavorites(): List<FavoriteItem> {
        return client.get {
            url {
                // Only the listing request carries the locale, as a query parameter.
                parameters.append("locale", locale)
                path("svod/accounts/favorites")
                header("x-add-custom-headers", "true")
            }
        }
            .body<List<FavoriteItem>>()
    }

    override suspend fun removeFavorites(id: String): AddRemoveFavoriteResponse {
        return client.delete {
            url {
                // The id becomes the final path segment, so id "42" targets
                // svod/accounts/favorites/42.
                path("svod/accounts/favorites", id)
                header("x-add-custom-headers", "true")
            }
        }
            .body<AddRemoveFavoriteResponse>()
    }

    override suspend fun addFavorites(id: String): AddRemoveFavoriteResponse {
        return client.post {
            url {
                path("svod/accounts/favorites", id)
                header("x-add-custom-headers", "true")
            }
        }
            .body<AddRemoveFavoriteResponse>()
    }

    override suspend fun removeAllFavorites(): Boolean {
        val response = client.delete {
            url {
                path("svod/accounts/favorites")
                header("x-add-custom-headers", "true")
            }
        }
        // No body is read here: any 2xx status gives true, any other status false.
        return response.status.isSuccess()
    }
}
