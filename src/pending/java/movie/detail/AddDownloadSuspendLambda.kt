package movie.detail

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.util.ConnectionState

/**
 * Checks whether a download must first be confirmed because of the Wi-Fi-only preference.
 */
class AddDownloadSuspendLambda(
    private val movie: Movie,
    private val viewModel: MovieDetailsViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // A movie with no media has nothing to download, so no dialog is shown.
        if (movie.media.isNotEmpty()) {
            // Reads only the current preferences snapshot rather than collecting the flow.
            val preferences = viewModel.dataSources.preferencesFlow.first()
            // With Wi-Fi only on and a connection of type 2, ask before downloading
            if (preferences.downloadOnlyOnWifi &&
                viewModel.connectivityManager.state is ConnectionState.Available &&
                (viewModel.connectivityManager.state as ConnectionState.Available).type == 2
            ) {
                // Only shows the dialog; the download itself is not started here.
                viewModel.uiState.update { state ->
                    state.copy(isDownloadOverMobileDataDialogVisible = true)
                }
            }
        }
    }
}
