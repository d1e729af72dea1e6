/*
 * Pulls bookmarks and favorites from the remote source, marks bookmarked movies that are also
 * favorites as watched, and replaces local user data with the merged list. A failed fetch counts
 * as an empty list.
 */
package app.account

import app.account.ContentRepositoryImpl
import tv.accedo.elevate.domain.model.Movie

internal class UpdateBookmarksFromRemoteCoroutine(private val sourceRepository: ContentRepositoryImpl) {
    suspend operator fun invoke() {
        // Failures are swallowed; the outcome is not reported.
        runCatching {
            val bookmarksIds = sourceRepository.remoteDataSource
                .fetchBookmarks()
                .getOrNull() ?: listOf()

            val favoriteBookmarksIds = sourceRepository.remoteDataSource.fetchFavorites().getOrNull() ?: listOf()

            val favoritesIds = favoriteBookmarksIds
                .map { it.id }

            val bookmarkIds = bookmarksIds.map { it.id }

            // Example: bookmarks [A movie, B] and favorites [A, C] give [A watched, B].
            val bookmarkedVideos = if (bookmarksIds.isNotEmpty())
                bookmarksIds.map { bookmarkedAsset ->
                    bookmarkedAsset.takeIf { favoritesIds.contains(it.id) && it is Movie }
                        ?.let { (it as Movie).copy(watched = true) }
                        ?: bookmarkedAsset
                }
            else listOf()

            // Favorites already bookmarked are dropped, so only C stays; with no bookmarks, every
            // favorite is kept.
            val filteredBookmarksData = bookmarkIds.takeIf { it.isNotEmpty() }?.let { ids ->
                favoriteBookmarksIds.filter { !ids.contains(it.id) }
            } ?: favoriteBookmarksIds

            // Local data is left untouched when both lists are empty.
            if ((filteredBookmarksData + bookmarkedVideos).isEmpty()) return

            with(sourceRepository.localDataSource) {
                deleteUserData()
                // In the example this writes [C, A watched, B], all flagged as favorite.
                updateList(
                    collection = filteredBookmarksData + bookmarkedVideos,
                    isFavorite = true
                )
            }
        }
    }
}
