package app.contentdetail.show

import app.account.DataSources
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.util.ConnectionState

/**
 * Does nothing for an episode with no media: no download is tracked and no warning shown.
 * Otherwise it tracks the download, then raises the mobile data warning on a wifi-only setting
 * with connection type 2.
 */
class AddDownloadCoroutine(private val episode: Episode, private val viewModel: ShowDetailsViewModel, private val show: Show) {
    suspend operator fun invoke() {
        if (episode.media.isNotEmpty()) {
            viewModel.analyticsService.trackDownload(show)
            // The cast throws ClassCastException if the preferences repository is not a
            // DataSources; first() suspends until preferences emit.
            val mobileData: Boolean =
                (viewModel.preferencesRepository as DataSources).preferences.first().downloadOnlyOnWifi
            // Connection type 2 on a wifi-only setting raises the mobile data warning
            if (mobileData && viewModel.connectivityManager.availabilityState() is ConnectionState.Available && (viewModel.connectivityManager.availabilityState() as ConnectionState.Available).type == 2) {
                viewModel.uiState.update {
                    it.copy(showMobileDataWarning = true)
                }
            }
        }
    }
}
