/*
 * Declares the catalogue reads and user-list writes: titles by id, season episodes, search, paged
 * asset lists, recommendations, favourites and watch progress. Paged answers come as a PagedResult
 * inside a Result. getAssets pages by offset and count, while search, recommendations and the
 * favourite and progress writes take an optional profile.
 */
package app.repository

import app.model.PagedResult
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.Show

/** The catalogue: movies, shows, episodes, searches and recommendations, each answered as a Result. */
interface ContentRepository {
    /**
     * Null is a possible answer besides true and false, so callers must pick their own default.
     */
    val isAutoplayEnabled: Boolean?

    suspend fun getRecommendations(contentId: String, profile: String?): Result<PagedResult<Asset>>

    suspend fun searchAssets(query: String, profile: String?): Result<PagedResult<Asset>>

    suspend fun getAssets(query: String, offset: Int, count: Int): Result<PagedResult<Asset>>

    fun watchContinueWatching(): Result<Nothing>

    fun watchDownloads(): Result<Nothing>

    suspend fun getMovie(id: String): Result<Movie>

    suspend fun getShow(id: String): Result<Show>

    suspend fun getEpisode(id: String): Result<Episode>

    suspend fun getSeasonEpisodes(seasonId: String, showId: String?): Result<List<Episode>>

    fun clearCache()

    fun watchFavorites(): Result<Nothing>

    suspend fun addFavorite(id: String, profile: String?): Result<PagedResult<Show>>

    suspend fun removeFavorite(id: String, profile: String?): Result<PagedResult<Show>>

    fun watchWatchlist(): Result<Nothing>

    fun watchPlaybackState(): Result<Nothing>

    suspend fun updateWatchProgress(id: String, profile: String?): Result<PagedResult<Movie>>

    fun getMaxRetries(): Int

    suspend fun refreshContent()
}
