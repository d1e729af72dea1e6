package app.contentdetail.show

import analytics.Analytics
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Show
import app.availability.AvailabilityState as ConnectionState

/**
 * Does nothing for an episode with no media: no download is tracked and no warning shown.
 * Otherwise it tracks the download, then raises the mobile data warning on a wifi-only setting
 * on mobile data (CELLULAR: the decompiled `type == 2` was the index of a when-mapping, not the type's ordinal).
 */
class AddDownloadCoroutine(private val episode: Episode, private val viewModel: ShowDetailsViewModel, private val show: Show) {
    suspend operator fun invoke() {
        if (episode.media.isNotEmpty()) {
            Analytics.instance.track { event = "download.click"; param("contentId", show.id); param("title", show.title) }
            // first() suspends until preferences emit.
            val mobileData: Boolean =
                viewModel.dataSources.preferences.first().downloadOnlyOnWifi
            // Mobile data on a wifi-only setting raises the mobile data warning
            if (mobileData && viewModel.connectivityManager.getAvailabilityState() is ConnectionState.Available && (viewModel.connectivityManager.getAvailabilityState() as ConnectionState.Available).type == ConnectionState.Type.CELLULAR) {
                viewModel.uiState.update {
                    it.copy(isDownloadOverMobileDataDialogVisible = true)
                }
            }
        }
    }
}
