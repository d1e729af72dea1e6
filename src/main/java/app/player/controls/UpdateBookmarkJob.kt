/*
 * Saves a playback bookmark for the current media and reports the watched fraction to the rating
 * controller. It does nothing when there is no media or the media has no asset.
 */
package app.player.controls

import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel

class UpdateBookmarkJob(
    private val position: Long,
    private val duration: Long,
    private val viewModel: BrightcoveViewModel,
) {
    suspend operator fun invoke() {
        // Float division, so 95000 of 100000 ms gives 0.95. A zero duration gives NaN or infinity
        // instead of throwing.
        val watchedFraction = position.toFloat() / duration.toFloat()
        val currentMedia = viewModel.observeState().value.media
        if (currentMedia != null) {
            val asset = currentMedia.asset
            if (asset != null) {
                // Above 0.9 the bookmark is saved at the full duration, so 0.95 saves 100000. At
                // exactly 0.9 the real position is kept.
                val isMarkedCompleted = watchedFraction > 0.9f
                val completionPosition = if (isMarkedCompleted) duration else position
                viewModel.playbackRepository.updateBookmark(currentMedia, completionPosition, duration)
                // The watched part may bring up the rating prompt (past the configured threshold).
                viewModel.ratingController.updateWatchedContent(asset, watchedFraction)
            }
        }
    }
}
