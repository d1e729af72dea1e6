/*
 * Holds the downloads screen state: the item list, a loading flag, and the show-detail id used to
 * filter that list.
 */
package app.download.ui

import tv.accedo.elevate.domain.model.download.DownloadItem

data class DownloadsViewState(val filteringShowDetailId: String, val downloads: List<DownloadItem>, val isLoading: Boolean) {

    // Lists isLoading first, unlike the constructor order
    override fun toString(): String =
        "DownloadsViewState(isLoading=$isLoading, filteringShowDetailId=$filteringShowDetailId, downloads=$downloads)"

    companion object {
        val EMPTY = DownloadsViewState("", emptyList(), false)
    }
}
