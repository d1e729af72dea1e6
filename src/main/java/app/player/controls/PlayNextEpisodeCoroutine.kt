/*
 * Advances playback to the next media item and fetches its video, but only if auto-play-next is
 * on.
 */
package app.player.controls

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel

suspend fun PlayNextEpisodeCoroutine(
    episodeId: Long,
    viewModel: BrightcoveViewModel
) {
    delay(episodeId)
    // The flag is read after the wait, so a change made during it counts.
    if (!viewModel.observeState().value.isAutoPlayNext) return
    viewModel.uiState.update { state ->
        state.copy(media = state.media?.next())
    }
    viewModel.fetchVideo()
}
