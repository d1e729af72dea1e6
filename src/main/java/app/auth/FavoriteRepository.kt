package app.auth

import tv.accedo.elevate.domain.model.MediaAsset

/** Marks an asset as a favourite of the user or removes the mark. */
interface FavoriteRepository {
    suspend fun updateFavorite(asset: MediaAsset, favorite: Boolean)
}
