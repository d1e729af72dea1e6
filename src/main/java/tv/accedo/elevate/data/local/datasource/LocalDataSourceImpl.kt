/*
 * Stores favorites and watch progress locally in two separate partitions, one for the logged-in
 * user and one for the anonymous session, and each call's loggedInUser flag picks which set of DAO
 * methods is used. Observers take the chosen DAO flow and turn entities into domain models,
 * choosing the mapper method from the entity's type string. Writers turn domain assets into local
 * entities and pass them to insert-or-update. For movies, the stored row is read first, so that
 * changing the favorite keeps the progress and saving progress keeps the favorite.
 */
package tv.accedo.elevate.data.local.datasource

import app.repository2.LocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import tv.accedo.elevate.data.local.dao.LocalAssetDao
import tv.accedo.elevate.data.local.mapper.LocalAssetMapper
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Channel
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.Show

class LocalDataSourceImpl(
    private val localAssetDao: LocalAssetDao, private val localAssetMapper: LocalAssetMapper
) : LocalDataSource {

    /**
     * Rows whose type is not movie, show or channel are dropped, so episode rows never appear
     * here. A movie's watchedPosition is set to 0 only in the emitted model; the stored row keeps
     * its progress.
     */
    override fun observeFavoriteAssets(loggedInUser: Boolean): Flow<List<Asset>> =
        if (loggedInUser) {
            localAssetDao.observeFavoritesUser()
        } else {
            localAssetDao.observeFavoritesAnon()
        }.map { assetEntities ->
            assetEntities.mapNotNull { assetEntity ->
                when (assetEntity.type) {
                    // Favorites list shows movies without watch progress
                    "movie" -> localAssetMapper.mapToDomainMovie(assetEntity).copy(watchedPosition = 0L)
                    "show" -> localAssetMapper.mapToDomainShow(assetEntity)
                    "channel" -> localAssetMapper.mapToDomainChannel(assetEntity)
                    else -> null
                }
            }
        }

    /**
     * A null emission from the DAO becomes false, so callers always receive a plain Boolean.
     */
    override fun observeFavoriteContent(id: String, loggedInUser: Boolean): Flow<Boolean> =
        if (loggedInUser) {
            localAssetDao.observeFavoriteUser(id)
        } else {
            localAssetDao.observeFavoriteAnon(id)
        }.map { it ?: false }

    override fun observeWatchedAssets(loggedInUser: Boolean): Flow<List<Asset>> =
        if (loggedInUser) {
            localAssetDao.observeLatestWatchedItemsUser()
        } else {
            localAssetDao.observeLatestWatchedItemsAnon()
        }.map { assetEntity ->
            assetEntity.mapNotNull {
                // Only movies and episodes count as watched; show and channel rows, and any other
                // type, are skipped.
                when (it.type) {
                    "movie" -> localAssetMapper.mapToDomainMovie(it)
                    "episode" -> localAssetMapper.mapToDomainEpisode(it)
                    else -> null
                }
            }
        }

    /**
     * A null entity stays null and is not mapped, so callers can tell an unwatched movie from one
     * with progress.
     */
    override fun observeWatchedMovie(movieId: String, loggedInUser: Boolean): Flow<Movie?> =
        if (loggedInUser) {
            localAssetDao.observeWatchedMovieUser(movieId)
        } else {
            localAssetDao.observeWatchedMovieAnon(movieId)
        }.map { local -> local?.let { localAssetMapper.mapToDomainMovie(it) } }

    override fun observeWatchedEpisodes(
        showId: String, loggedInUser: Boolean
    ): Flow<List<Episode>> =
        if (loggedInUser) {
            localAssetDao.observeWatchedEpisodesByShowUser(showId)
        } else {
            localAssetDao.observeWatchedEpisodesByShowAnon(showId)
        }.map(localAssetMapper::mapToDomainEpisodes)


    /**
     * Not an override of LocalDataSource, so callers need the concrete type to clear the anonymous
     * partition.
     */
    suspend fun deleteAnonData() {
        localAssetDao.deleteAllAnon()
    }

    override suspend fun deleteUserData() {
        localAssetDao.deleteAllUser()
    }

    override suspend fun updateFavorite(
        asset: Asset, isFavorite: Boolean, loggedInUser: Boolean
    ) {
        // A live movie is never stored as a favorite; the call returns without touching the DAO.
        if (asset is Movie && asset.isLive) return
        if (loggedInUser) {
            // A Movie reuses its stored row, when one exists, with only isFavorite changed. This
            // keeps its watchedPosition and totalDuration. Channels and shows are rebuilt from the
            // mapper on every call. Episodes and other types are ignored.
            when (asset) {
                is Channel -> localAssetDao.insertOrUpdateUser(
                    localAssetMapper.mapToLocalAssetUser(asset).copy(isFavorite = isFavorite)
                )

                is Movie -> localAssetDao.insertOrUpdateUser(
                    (localAssetDao.getMovieUser(asset.id)?.copy(isFavorite = isFavorite)
                        ?: localAssetMapper.mapToLocalAssetUser(asset).copy(
                            isFavorite = isFavorite
                        ))
                )

                is Show -> localAssetDao.insertOrUpdateUser(
                    localAssetMapper.mapToLocalAssetUser(asset).copy(isFavorite = isFavorite)
                )

                else -> Unit
            }
        } else {
            // Same rules as the user branch, applied through the anonymous DAO methods.
            when (asset) {
                is Channel -> localAssetDao.insertOrUpdateAnon(
                    localAssetMapper.mapToLocalAssetAnon(asset).copy(isFavorite = isFavorite)
                )

                is Movie -> {
                    // Reading getMovieAnon before the write keeps any stored progress. Only when
                    // no row exists is a fresh mapped entity used.
                    localAssetDao.insertOrUpdateAnon(
                        (localAssetDao.getMovieAnon(asset.id)?.copy(
                            isFavorite = isFavorite
                        ) ?: localAssetMapper.mapToLocalAssetAnon(asset).copy(
                            isFavorite = isFavorite
                        ))
                    )
                }

                is Show -> localAssetDao.insertOrUpdateAnon(
                    localAssetMapper.mapToLocalAssetAnon(asset).copy(isFavorite = isFavorite)
                )

                else -> Unit
            }
        }
    }

    /**
     * Each entity is built only from the mapper, with no read of stored rows as in updateFavorite.
     * Types other than the four handled are mapped to null and then removed by filterNotNull, so a
     * list of only such assets sends an empty list to the DAO.
     */
    override suspend fun updateList(
        domainAssets: List<Asset>, loggedInUser: Boolean
    ) {
        if (loggedInUser) {
            localAssetDao.insertOrUpdateListUser(domainAssets.map { domain ->
                when (domain) {
                    is Channel -> localAssetMapper.mapToLocalAssetUser(domain)
                    is Movie -> localAssetMapper.mapToLocalAssetUser(domain)
                    is Show -> localAssetMapper.mapToLocalAssetUser(domain)
                    is Episode -> localAssetMapper.mapToLocalAssetUser(domain)
                    else -> null
                }
            }.filterNotNull())
        } else {
            localAssetDao.insertOrUpdateListAnon(domainAssets.map { domain ->
                when (domain) {
                    is Channel -> localAssetMapper.mapToLocalAssetAnon(domain)
                    is Movie -> localAssetMapper.mapToLocalAssetAnon(domain)
                    is Show -> localAssetMapper.mapToLocalAssetAnon(domain)
                    is Episode -> localAssetMapper.mapToLocalAssetAnon(domain)
                    else -> null
                }
            }.filterNotNull())
        }
    }

    /**
     * Stores position and duration exactly as passed. For example, a movie already favorited and
     * saved at 120000 of 3600000 copies its stored row, so isFavorite stays true. Episodes are
     * mapped fresh each time. Shows and channels are ignored.
     */
    override suspend fun updateWatchedProgress(
        asset: Asset, position: Long, duration: Long, loggedInUser: Boolean
    ) {
        // Live movies have no stored progress; this returns before any read or write.
        if (asset is Movie && asset.isLive) return
        if (loggedInUser) {
            when (asset) {
                is Movie -> localAssetDao.insertOrUpdateUser(
                    (localAssetDao.getMovieUser(asset.id)?.copy(
                        watchedPosition = position,
                        totalDuration = duration
                    ) ?: localAssetMapper.mapToLocalAssetUser(asset).copy(
                        watchedPosition = position, totalDuration = duration
                    ))
                )

                is Episode -> localAssetDao.insertOrUpdateUser(
                    localAssetMapper.mapToLocalAssetUser(asset).copy(
                        watchedPosition = position, totalDuration = duration
                    )
                )

                else -> Unit
            }
        } else {
            // Same merge as the user branch, with getMovieAnon and insertOrUpdateAnon.
            when (asset) {
                is Movie -> localAssetDao.insertOrUpdateAnon(
                    (localAssetDao.getMovieAnon(asset.id)?.copy(
                        watchedPosition = position, totalDuration = duration
                    ) ?: localAssetMapper.mapToLocalAssetAnon(asset).copy(
                        watchedPosition = position, totalDuration = duration
                    ))
                )

                is Episode -> localAssetDao.insertOrUpdateAnon(
                    localAssetMapper.mapToLocalAssetAnon(asset).copy(
                        watchedPosition = position, totalDuration = duration
                    )
                )

                else -> Unit
            }
        }
    }

}
