package app.repository

import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Movie

/** The user's titles kept on the device (watched progress and favourites), for whoever is signed in; favourites also go to the middleware. */
interface AssetRepository {
    fun observeWatchedMovie(id: String): Flow<Movie?>
    suspend fun updateFavorite(asset: Asset, favorite: Boolean)
    fun observeWatchedEpisodes(showId: String): Flow<List<Episode>>
    fun observeWatchedAssets(): Flow<List<Asset>>
    fun observeFavoriteAssets(): Flow<List<Asset>>
    fun observeFavoriteContent(id: String): Flow<Boolean>
}
