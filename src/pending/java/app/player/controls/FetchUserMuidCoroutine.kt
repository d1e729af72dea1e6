/*
 * Requests a new user muid from the playback repository, stores it in the UI state on success, and
 * only logs the error on failure.
 */
package app.player.controls

import kotlinx.coroutines.flow.update
import timber.log.Timber
import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel

suspend fun fetchUserMuid(viewModel: BrightcoveViewModel) {
    viewModel.playbackRepository.createUserMuid()
        .onSuccess { response ->
            viewModel.uiState.update { state ->
                state.copy(muid = response.muid)
            }
        }.onFailure {
            Timber.d("Error: ${it.message}", it)
        }
}
