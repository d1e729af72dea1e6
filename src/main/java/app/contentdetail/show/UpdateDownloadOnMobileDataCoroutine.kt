package app.contentdetail.show

import kotlinx.coroutines.flow.update

/**
 * Stores false as the Wi-Fi-only setting, then clears the mobile data warning.
 */
class UpdateDownloadOnMobileDataCoroutine(private val viewModel: ShowDetailsViewModel) {
    suspend operator fun invoke() {
        viewModel.dataSources.setDownloadOnlyOnWifi(false)
        viewModel.uiState.update {
            it.copy(isDownloadOverMobileDataDialogVisible = false)
        }
    }
}
