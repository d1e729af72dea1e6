/*
 * Callback for a delete confirmation that hides the dialog first, then passes the item's id to
 * onDelete.
 */
package app.download.ui

import androidx.compose.runtime.MutableState
import tv.accedo.elevate.domain.model.download.DownloadItem

class DeleteConfirmAction(
    val onDelete: (String) -> Unit,
    val item: DownloadItem,
    val dialogVisible: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        dialogVisible.value = false
        onDelete(item.id)
    }
}
