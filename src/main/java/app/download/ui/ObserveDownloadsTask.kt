/*
 * Replaces the view model's state with the given downloads and clears the loading flag. The
 * current show filter is kept only if it is still present in the list.
 */
package app.download.ui

import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.download.DownloadItem
import tv.accedo.elevate.feature.downloads.DownloadsScreenViewModel

class ObserveDownloadsTask(
    val downloads: List<DownloadItem>,
    val viewModel: DownloadsScreenViewModel
) {
    suspend fun observeDownloads() {
        val items = downloads

        // update retries the lambda until its compare-and-set succeeds, so the lambda can run more
        // than once.
        viewModel.state.update { currentState ->
            val labelText = currentState.filteringShowDetailId
            // The show filter is kept only while that show is still among the downloads
            val showDetailIdExists = labelText.isNotEmpty() &&
                items.any { item ->
                    labelText == item.id
                }

            // The new state sets only these three fields. For example, a filter of "show-1" with
            // no download whose id is "show-1" becomes an empty filter.
            DownloadsViewState(
                filteringShowDetailId = if (showDetailIdExists) labelText else "",
                downloads = items,
                isLoading = false
            )
        }
    }
}
