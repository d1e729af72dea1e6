/*
 * Copies a successful show with isFavorite set from the supplied flag. A failed result passes
 * through unchanged, and any exception thrown during the copy becomes a failure.
 */
package app.usecase

import tv.accedo.elevate.domain.model.Show

class ShowDetailsMapper {
    suspend operator fun invoke(
        showResult: Result<Show>,
        isSafeModeEnabled: Boolean
    ): Result<Show> {
        return if (showResult.isSuccess) {
            try {
                val updatedShow = showResult.getOrThrow().copy(isFavorite = isSafeModeEnabled)
                Result.success(updatedShow)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        } else {
            showResult
        }
    }
}
