/*
 * Renders the entry at a list index in a mixed list of downloads. A movie becomes a
 * cannotDownloadItem row whose play action is an ItemMediaAction built from movieCallback and the
 * movie. A show becomes a DownloadItemShowItem that reports through showContent. Any other item
 * type emits nothing.
 */
package app.download.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.download.ui.DownloadItem as DownloadItemShowItem
import app.download.ui.SwipeToDeleteItem as cannotDownloadItem
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.download.DownloadItem
import tv.accedo.elevate.domain.model.download.DownloadItemMovie
import tv.accedo.elevate.domain.model.download.DownloadItemShow
import tv.accedo.elevate.feature.downloads.ItemMediaAction

class MovieItemsListContent(
    val items: List<DownloadItem>,
    val movieContent: (DownloadItem) -> Unit,
    val movieCallback: (Media) -> Unit,
    val showContent: (String) -> Unit,
    val onDelete: (String) -> Unit,
) {
        @Composable
        operator fun invoke(scope: LazyItemScope, index: Int) {
            val item = items[index]
            when (item) {
                is DownloadItemMovie ->
                    cannotDownloadItem(
                        item,
                        100f,
                        movieContent,
                        ItemMediaAction(movieCallback, item),
                        onDelete
                    )
                is DownloadItemShow -> {
                    // Shows get no onDelete and no play action; showContent receives a String
                    // rather than the item.
                    DownloadItemShowItem(item, 100f, showContent)
                }
                else -> {}
            }
        }
    }
