package movie.detail

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.Movie
import app.availability.AvailabilityState as ConnectionState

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
            val preferences = viewModel.dataSources.preferences.first()
            // With Wi-Fi only on and mobile data, ask before downloading (CELLULAR: the decompiled `type == 2` was the
            // index of a when-mapping, not the type's ordinal)
            if (preferences.downloadOnlyOnWifi &&
                viewModel.connectivityManager.getAvailabilityState() is ConnectionState.Available &&
                (viewModel.connectivityManager.getAvailabilityState() as ConnectionState.Available).type == ConnectionState.Type.CELLULAR
            ) {
                // Only shows the dialog; the download itself is not started here.
                viewModel.uiState.update { state ->
                    state.copy(isDownloadOverMobileDataDialogVisible = true)
                }
            }
        }
    }
}
