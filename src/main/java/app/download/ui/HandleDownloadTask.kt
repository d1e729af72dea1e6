/*
 * Reacts to a download according to its state: a paused item goes to the view model's
 * handleDownloadUseCase with its id, a downloading one has its asset cleared, and any other state
 * does nothing.
 */
package app.download.ui

import tv.accedo.elevate.domain.model.download.DownloadItem
import tv.accedo.elevate.domain.model.download.DownloadState
import tv.accedo.elevate.feature.downloads.DownloadsScreenViewModel

class HandleDownloadTask(
    val item: DownloadItem,
    val viewModel: DownloadsScreenViewModel,
) {
        suspend fun handleDownload() {
            when (item.state) {
                DownloadState.Paused ->
                    viewModel.handleDownloadUseCase(item.id)
                DownloadState.Downloading ->
                    viewModel.deleteDownloadUseCase.clearAsset(item.id)
                else -> { /* no-op */ }
            }
        }
    }
