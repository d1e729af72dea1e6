/*
 * Add and remove answer with the item's favourite flag, which MiddlewareDataSourceImpl reads
 * directly after an add and negated after a remove.
 */
package api.endpoints

import login.model.AddRemoveFavoriteResponse
import login.model.FavoriteItem

/** The middleware's favourites API (`svod/accounts/favorites`): the user's list, add and remove one, remove all. */
interface FavoritesApi {
    suspend fun fetchFavorites(): List<FavoriteItem>
    suspend fun removeFavorites(id: String): AddRemoveFavoriteResponse
    suspend fun addFavorites(id: String): AddRemoveFavoriteResponse
    suspend fun removeAllFavorites(): Boolean
}
