/*
 * Declares the asset storage operations in two parallel groups, one on UserLocalAssetEntity and
 * one on AnonLocalAssetEntity, with matching method shapes in each. Suspend methods do single
 * reads and writes and must be called from a coroutine, while the Flow methods return streams that
 * keep emitting to a collector.
 */
package tv.accedo.elevate.data.local.dao

import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.data.local.model.AnonLocalAssetEntity
import tv.accedo.elevate.data.local.model.UserLocalAssetEntity

interface LocalAssetDao {

    // region user

    suspend fun insertOrUpdateUser(localAsset: UserLocalAssetEntity)

    suspend fun insertOrUpdateListUser(localAssetList: List<UserLocalAssetEntity>)

    /**
     * The default asset type lets callers pass only an id; getEpisodeUser and the anon lookups do
     * the same with their own defaults.
     */
    suspend fun getMovieUser(id: String, assetType: String = "movie"): UserLocalAssetEntity?

    suspend fun getEpisodeUser(id: String, assetType: String = "episode"): UserLocalAssetEntity?

    suspend fun getWatchedEpisodesUser(showId: String, assetType: String = "episode"): List<UserLocalAssetEntity>

    suspend fun deleteAllUser()

    suspend fun getFavoritesUser(): List<UserLocalAssetEntity>

    fun observeWatchedMovieUser(id: String): Flow<UserLocalAssetEntity?>

    /**
     * Nullable Boolean, so a collector may receive null as well as true or false.
     */
    fun observeFavoriteUser(id: String): Flow<Boolean?>

    fun observeFavoritesUser(): Flow<List<UserLocalAssetEntity>>

    fun observeWatchedEpisodesByShowUser(showId: String): Flow<List<UserLocalAssetEntity>>

    fun observeLatestWatchedItemsUser(): Flow<List<UserLocalAssetEntity>>

    // endregion

    // region anon

    suspend fun insertOrUpdateAnon(localAsset: AnonLocalAssetEntity)

    suspend fun insertOrUpdateListAnon(localAssetList: List<AnonLocalAssetEntity>)

    suspend fun getMovieAnon(id: String, assetType: String = "movie"): AnonLocalAssetEntity?

    suspend fun getEpisodeAnon(id: String, assetType: String = "episode"): AnonLocalAssetEntity?

    suspend fun getWatchedEpisodesAnon(showId: String, assetType: String = "episode"): List<AnonLocalAssetEntity>

    suspend fun deleteAllAnon()

    suspend fun getFavoritesAnon(): List<AnonLocalAssetEntity>

    fun observeWatchedMovieAnon(id: String): Flow<AnonLocalAssetEntity>

    fun observeFavoriteAnon(id: String): Flow<Boolean?>

    fun observeFavoritesAnon(): Flow<List<AnonLocalAssetEntity>>

    fun observeWatchedEpisodesByShowAnon(showId: String): Flow<List<AnonLocalAssetEntity>>
    fun observeLatestWatchedItemsAnon(): Flow<List<AnonLocalAssetEntity>>

    // endregion
}
