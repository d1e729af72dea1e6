/*
 * Handles one episode lookup result: on success it records the episode for playback, points the
 * view model at its show and reloads the page; on failure it ends loading with an error flag.
 * Either way it then emits Unit downstream.
 */
package app.contentdetail.show

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.Episode

class RefreshContentCollector(private val downstream: FlowCollector<Unit>, private val viewModel: ShowDetailsViewModel) :
    FlowCollector<Result<Episode>> {
    override suspend fun emit(value: Result<Episode>) {
        val episodeResponse =
            value.exceptionOrNull()
        run {
            if (episodeResponse == null) {
                val episode: Episode = value.getOrThrow()
                viewModel.uiState.update {
                    it.copy(episodeToPlayFromLink = episode)
                }
                // assetId takes the episode's showId, not its own id; both fields are set before
                // refreshShowDetailsPage is called.
                viewModel.assetId = episode.showId
                viewModel.isFromDeepLink = true
                viewModel.refreshShowDetailsPage()
            } else {
                viewModel.uiState.update { currentState ->
                    currentState.copy(
                        isLoading = false,
                        isError = true
                    )
                }
            }
            downstream.emit(Unit)
        }
    }
}
