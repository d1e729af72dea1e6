/*
 * Removes the downloaded asset with the given id through the view model's deleteDownloadUseCase.
 */
package app.download.ui

import tv.accedo.elevate.feature.downloads.DownloadsScreenViewModel

class DeleteDownloadTask(
    val viewModel: DownloadsScreenViewModel,
    val assetId: String
) {
        suspend fun deleteDownload() {
            viewModel.deleteDownloadUseCase.clearAsset(assetId)
        }
    }
