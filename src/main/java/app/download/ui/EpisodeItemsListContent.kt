/*
 * Renders the episode at a given list index by passing it to cannotDownloadItem together with
 * onDelete and itemContent. Play requests go through an EpisodeMediaAction that wraps onPlay and
 * the episode.
 */
package app.download.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.download.ui.SwipeToDeleteItem as cannotDownloadItem
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.download.DownloadItem
import tv.accedo.elevate.domain.model.download.DownloadItemEpisode
import tv.accedo.elevate.feature.downloads.EpisodeMediaAction

class EpisodeItemsListContent(
    val items: List<DownloadItemEpisode>,
    val itemContent: (DownloadItem) -> Unit,
    val onPlay: (Media) -> Unit,
    val onDelete: (String) -> Unit,
) {
        @Composable
        operator fun invoke(scope: LazyItemScope, index: Int) {
            // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
            val item = items[index]
            val playAction = EpisodeMediaAction(onPlay, item)
            cannotDownloadItem(item, 100f, itemContent, playAction, onDelete)
        }
    }
