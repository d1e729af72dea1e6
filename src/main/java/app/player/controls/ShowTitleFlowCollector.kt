/*
 * For an episode, writes its show title into the UI state, which also overwrites a previous title
 * with an empty one. When that title is empty, it starts collecting a show fetch in the view model
 * scope. Other assets and null leave the state unchanged. Unit is emitted downstream after every
 * value, including null.
 */
package app.player.controls

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.MediaAsset
import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel

internal class ShowTitleFlowCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: BrightcoveViewModel
) : FlowCollector<MediaAsset?> {
    override suspend fun emit(value: MediaAsset?) {
        value.let {
            when (it) {
                is Episode -> {
                    val showTitle = it.showTitle
                    viewModel.uiState.update { state -> state.copy(showTitle = showTitle) }
                    // The launched collection runs as a separate coroutine, so emit does not wait
                    // for the show to load.
                    if (showTitle.isEmpty()) {
                        // Load the show when the episode carries no show title
                        ShowFlow(flow { emit(viewModel.fetcher.getShow(it.showId)) }, viewModel)
                            .launchIn(viewModel.viewModelScope)
                    }
                }
                else -> {}
            }
        }
        collector.emit(Unit)
    }
}
