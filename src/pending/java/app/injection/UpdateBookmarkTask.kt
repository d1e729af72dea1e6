/*
 * Saves a bookmark for the current media's asset when the user is logged in.
 */
package app.injection

import tv.accedo.elevate.app.ElevateViewModel

class UpdateBookmarkTask(
    private val position: Long,
    private val duration: Long,
    private val viewModel: ElevateViewModel
) {
    suspend fun run() {

        val progress = position.toFloat() / duration
        if (viewModel.authStateFlow.value.isLoggedIn && viewModel.currentMedia?.asset != null) {
            // Past 90% the full duration is stored: position 95 of duration 100 gives 0.95, so 100
            // is saved.
            val bookmarkPosition = if (progress > 0.9f) duration else position
            viewModel.pageRepository.updateBookmark(
                viewModel.currentMedia!!.asset,
                bookmarkPosition,
                duration
            )
        }
    }
}
