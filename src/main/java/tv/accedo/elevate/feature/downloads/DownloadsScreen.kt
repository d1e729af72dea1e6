/*
 * Collects the view model's state and picks one of two views: the episodes of the show whose id
 * equals filteringShowDetailId, or the full downloads list with loading and empty states. Every
 * user action becomes a DownloadsAction sent through viewModel.processEvent, either directly from
 * lambdas or through ClearFilterHandler and DownloadItemRequestHandler. While a filter id is set,
 * both the back press and the top bar button send Reload. The show view also sends Reload by
 * itself once the show has no downloaded episodes left.
 */
package tv.accedo.elevate.feature.downloads

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold as ScreenWithTopBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.buttons.ActionButton
import components.TopBar
import app.localization.getLocalizedString
import app.elevate.theme.AppTheme
import app.elevate.theme.colorOnBackground
import app.download.ui.EpisodeItemsListContent
import app.download.ui.MovieItemsListContent
import androidx.compose.ui.graphics.Color
import app.elevate.theme.ElevateLocals
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.download.DownloadItem
import tv.accedo.elevate.domain.model.download.DownloadItemShow
import tv.accedo.elevate.feature.downloads.DownloadsAction as DownloadsEvent
import tv.app1001.android.R

/**
 * Content for the various downloads screens
 *
 * @param viewModel View model required to display any downloads
 * @param openPlayer Method to handle opening a new player
 */
@Composable
internal fun DownloadsScreen(
    viewModel: DownloadsScreenViewModel = hiltViewModel(),
    openPlayer: (Media) -> Unit,
) {
    // Each new state triggers recomposition, and collection pauses while the lifecycle is below
    // STARTED.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    // A bound reference is used because both handler classes take a KFunction1 rather than a plain
    // lambda.
    val callback = viewModel::processEvent
    // An empty id means no show is filtered, and this flag alone switches the back handler on or
    // off.
    val isFilteringShow = state.filteringShowDetailId.isNotEmpty()
    // Going back while a show is filtered only clears the filter
    BackHandler(isFilteringShow, remember(callback) { ClearFilterHandler(callback) })
    AppTheme {
        ScreenWithTopBar(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                TopBar(
                    backgroundColor = Color.Transparent,
                    actions = {},
                    navigationIcon = {
                        if (state.filteringShowDetailId.isNotEmpty()) {
                            // This button is only present while a filter id is set, and it sends
                            // the same Reload action as the back press.
                            ActionButton(
                                onDismiss = remember(callback) { ClearFilterHandler(callback) }
                            )
                        }
                    },
                    title = { Text(getLocalizedString(R.string.downloads), color = ElevateLocals.palette.current.colorOnBackground) },
                )
            }
        ) {
            // A null result falls through to the full list even when a filter id is set, for
            // example filteringShowDetailId = "s1" with no DownloadItemShow "s1" in downloads;
            // back still sends Reload in that case.
            val show = state.downloads
                .filterIsInstance<DownloadItemShow>()
                .firstOrNull { it.id == state.filteringShowDetailId }
            if (show != null) {
                FilteringDownloadsShowScreen(
                    show = show,
                    navUp = ClearFilterHandler(callback),
                    handleDownload = DownloadItemRequestHandler(callback),
                    deleteDownload = { id -> callback(DownloadsEvent.DeleteDownload(id)) },
                    openPlayer = openPlayer,
                )
            } else {
                DownloadsList(
                    isLoading = state.isLoading,
                    downloads = state.downloads,
                    openShowDownloads = { showId -> callback(DownloadsEvent.SetFilteringShowDownloads(showId)) },
                    handleDownload = DownloadItemRequestHandler(callback),
                    deleteDownload = { id -> callback(DownloadsEvent.DeleteDownload(id)) },
                    openPlayer = openPlayer,
                )
            }
        }
    }
}

@Composable
internal fun DownloadsList(
    isLoading: Boolean,
    downloads: List<DownloadItem>,
    openShowDownloads: (showId: String) -> Unit,
    handleDownload: (DownloadItem) -> Unit,
    deleteDownload: (id: String) -> Unit,
    openPlayer: (Media) -> Unit
) {
    // Loading is checked first, so a non-empty list still shows only the spinner while isLoading
    // is true.
    when {
        isLoading -> {
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
        downloads.isEmpty() -> {
            // Display an empty state
            Box(modifier = Modifier.fillMaxSize()) {
                Text(
                    text = getLocalizedString(R.string.downloadsEmptyPage),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 32.dp, top = 16.dp, end = 16.dp, bottom = 32.dp)
                        .align(Alignment.Center),
                    color = ElevateLocals.palette.current.colorOnBackground,
                    fontSize = 24.sp,
                    style = MaterialTheme.typography.displayMedium,
                )
            }
        }
        else -> {
            // Use LazyColumn widget to display all content
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Each row builds the content with the whole list, then invokes the returned
                // function with this item scope and the row index.
                items(downloads.size) { index ->
                    MovieItemsListContent(
                        items = downloads,
                        showContent = openShowDownloads,
                        movieContent = handleDownload,
                        onDelete = deleteDownload,
                        movieCallback = openPlayer
                    )(this, index)
                }
            }
        }
    }
}

@Composable
internal fun FilteringDownloadsShowScreen(
    show: DownloadItemShow,
    navUp: () -> Unit,
    handleDownload: (DownloadItem) -> Unit,
    deleteDownload: (id: String) -> Unit,
    openPlayer: (Media) -> Unit
) {
    // groupBy keeps seasons in the order they first appear, and episodes in list order within each
    // season. For example, seasons [2, 1, 2] give {2: [e1, e3], 1: [e2]}, so season 2's header
    // comes first.
    val downloadedEpisodesBySeason = show.downloadedEpisodes.groupBy { episode ->
        episode.seasonNumber
    }
    LazyColumn {
        // Each season adds one header item followed by one item per episode, all in a single lazy
        // list.
        downloadedEpisodesBySeason.forEach { (seasonNumber, episodes) ->
            item {
                //Season Header
                SeasonHeaderContent(
                    season = seasonNumber,
                )(this)
            }
            items(episodes.size) { index ->
                //Episodes in that season
                EpisodeItemsListContent(
                    items = episodes,
                    itemContent = handleDownload,
                    onPlay = openPlayer,
                    onDelete = deleteDownload
                )(this, index)
            }
        }
    }

    // Keyed on show, this reruns for each new show value. When the last episode is deleted and the
    // show arrives with an empty episode list, navUp sends Reload. If the show disappears from
    // downloads instead, this composable is not shown at all.
    LaunchedEffect(show) {
        if (show.downloadedEpisodes.isEmpty()) {
            navUp()
        }
    }
}
