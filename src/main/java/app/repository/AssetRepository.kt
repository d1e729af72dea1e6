/*
 * Declares the device-side store of the user's watched and favourite titles as Flows, plus one
 * suspend write of a favourite flag. The playback pair is used in sequence:
 * watchProfileInMoviePlayback supplies the account, and its user id goes in as profileId to
 * getRecentlyWatchedMovie.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.account.UserCredentials

/** The user's titles kept on the device (watched progress and favourites), for whoever is signed in; favourites also go to the middleware. */
interface AssetRepository {
    fun observeWatchedMovie(id: String): Flow<Movie?>
    /**
     * Suspends until the change is made. Unlike the reads, it returns no Result and emits nothing.
     */
    suspend fun updateFavorite(asset: Asset, favorite: Boolean)
    fun observeWatchedEpisodes(showId: String): Flow<List<Episode>>
    fun observeWatchedAssets(): Flow<List<Asset>>
    fun observeFavoriteAssets(): Flow<List<Asset>>
    fun observeFavoriteContent(id: String): Flow<Boolean>
    /** The account whose watch records are read (a guest's has an empty user id), on every change of it. */
    fun watchProfileInMoviePlayback(): Flow<Result<UserCredentials>>
    /** The movie's watch record on the device for that account (guest records for an empty id); a failure while it has none. */
    fun getRecentlyWatchedMovie(id: String, profileId: String): Flow<Result<Movie>>
}
