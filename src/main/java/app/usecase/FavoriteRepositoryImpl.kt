package app.usecase

import app.auth.FavoriteRepository
import app.repository.ContentRepository
import tv.accedo.elevate.domain.model.MediaAsset

/** Favourites through the catalogue's add/remove calls (for the signed-in user's default profile). */
class FavoriteRepositoryImpl(private val contentRepository: ContentRepository) : FavoriteRepository {
    override suspend fun updateFavorite(asset: MediaAsset, favorite: Boolean) {
        if (favorite) contentRepository.addFavorite(asset.id, null) else contentRepository.removeFavorite(asset.id, null)
    }
}
