/*
 * Reads the cast player's progress and bookmarks the current asset through the view model's
 * repository. It does this only when the user is logged in and an asset is set, passing a position
 * and the total duration.
 */
package app.cast

import tv.accedo.elevate.app.ui.cast.AlsharCastExpandedViewModel

class UpdateBookmarkCoroutine(
    private val viewModel: AlsharCastExpandedViewModel
) {
    suspend operator fun invoke() {
        val progressState = viewModel.progressState.value

        val playerDuration = progressState.totalDuration
        val castDuration = progressState.currentDuration
        // For example, 95 of 100 gives 0.95, so the full 100 is sent as the position. A zero total
        // yields NaN or Infinity rather than throwing.
        val progressPercentage = castDuration.toFloat() / playerDuration

        val user = viewModel.authState.value

        if (user.isLoggedIn) {
            viewModel.asset?.let {
                // Past 90% the asset is bookmarked as fully watched
                viewModel.repository.updateBookmark(
                    it,
                    if (progressPercentage > 0.9f) playerDuration else progressState.currentDuration,
                    progressState.totalDuration
                )
            }
        }
    }
}
