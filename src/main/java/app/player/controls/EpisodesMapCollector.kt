/*
 * Collector used by EpisodesFlow that turns each episode-list result into a state update on the
 * shared view model and a downstream Unit signal.
 */
package app.player.controls

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.createMedia
import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel

public class EpisodesMapCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: BrightcoveViewModel,
) : FlowCollector<Result<List<Episode>>> {
    // Stores the fetched episodes in the UI state, logs a failure, then emits Unit.
    override suspend fun emit(value: Result<List<Episode>>) {
        val error = value.exceptionOrNull()
        if (error == null) {
            // This cannot throw, because the failure case was ruled out above.
            val episodes = value.getOrThrow()
            viewModel.uiState.update {
                // Requires media to be set already with an Episode asset, or the !! or the cast
                // throws; createMedia combines that episode with the fetched list.
                it.copy(media = createMedia(episodes, it.media!!.asset as Episode))
            }
        } else {
            Timber.d("Error: " + error.message, error)
        }
        // This runs after both branches, so downstream gets one Unit per result, whether it failed
        // or not.
        downstream.emit(Unit)
    }
}
