/*
 * Both updateBookmark overloads end in one call to the local data source. They pass the position,
 * the duration and a signed-in flag that is read fresh from the stored credentials on each call.
 */
package repository

import app.repository2.LocalDataSource
import app.repository2.LocalUserAuthDataSource
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Media

/**
 * Saves the watched position of the playing media in the local asset store, in the signed-in user's rows or the anonymous ones.
 */
class BookmarkRepositoryImpl(
    private val localDataSource: LocalDataSource,
    private val localUserAuthDataSource: LocalUserAuthDataSource,
) {
    /**
     * The user scope follows the stored user id, as the readers of watched assets do.
     */
    suspend fun updateBookmark(media: Media, position: Long, duration: Long) = updateBookmark(media.asset, position, duration)

    /** The same for an asset (the cast expanded controller's form). */
    suspend fun updateBookmark(asset: Asset, position: Long, duration: Long) {
        // The last argument is true whenever the stored user id is non-empty; otherwise the
        // progress goes to the anonymous rows.
        localDataSource.updateWatchedProgress(
            asset,
            position,
            duration,
            localUserAuthDataSource.userCredentials.userId.isNotEmpty(),
        )
    }
}
