/*
 * Wraps a callback and its download item as a no-argument action that calls it.
 */
package app.download.ui

import tv.accedo.elevate.domain.model.download.DownloadItem

class ClickDownloadAction(
    private val onClickDownload: (DownloadItem) -> Unit,
    private val item: DownloadItem
) : () -> Unit {
    override fun invoke() {
        onClickDownload(item)
    }
}
