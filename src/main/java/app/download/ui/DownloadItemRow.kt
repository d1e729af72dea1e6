/*
 * Draws one download as a row: a square thumbnail of the given width, a column with the title and
 * download info that takes the leftover width, and a progress control at the end. The thumbnail
 * shows the palette's placeholder color while loading, on error and when the image url is null. It
 * gets a centered play button only for completed items. The play button calls onPlay with no
 * arguments, while the progress control passes the whole item to onItemClick.
 */
package app.download.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import components.DownloadProgressBar
import components.iconButton
import app.elevate.theme.ElevateLocals.palette as LocalAppColors
import app.elevate.theme.alternativeBackground as placeholder
import tv.accedo.elevate.domain.model.download.DownloadItem
import tv.accedo.elevate.domain.model.download.DownloadItemEpisode
import tv.accedo.elevate.domain.model.download.DownloadItemMovie
import tv.accedo.elevate.domain.model.download.DownloadState
import tv.app1001.android.R

@Composable
fun DownloadItemRow(
    width: Dp,
    item: DownloadItem,
    onPlay: () -> Unit,
    onItemClick: (DownloadItem) -> Unit,
) {

    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The Box is sized to the width parameter on both sides, so the thumbnail is always
        // square; matchParentSize makes the image fill that box without changing its size.
        Box(
            modifier = Modifier.size(width)
        ) {
            AsyncImage(
                model = item.imageUrl,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                placeholder = ColorPainter(LocalAppColors.current.placeholder),
                error = ColorPainter(LocalAppColors.current.placeholder),
                fallback = ColorPainter(LocalAppColors.current.placeholder),
            )

            // The play button is only offered once the download has finished
            if (item.state == DownloadState.Completed) {
                iconButton(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp),
                    icon = R.drawable.play,
                    onClick = onPlay,
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives this column all the width left after the fixed thumbnail, spacers and
        // progress box, and its horizontal padding adds 12dp on each side on top of the spacers.
        Column(
            modifier = Modifier
                .weight(1f, fill = true)
                .padding(horizontal = 12.dp)
                .align(Alignment.CenterVertically)
        ) {
            // Movies show their title, and episodes get an S and E prefix with the season and
            // episode numbers; any other item type gets an empty title.
            val title = when (item) {
                is DownloadItemMovie ->
                    item.title
                is DownloadItemEpisode ->
                    "S${item.seasonNumber}E${item.episodeNumber}${item.title}"
                else ->
                    ""
            }
            Text(
                text = title,
                style = MaterialTheme.typography.body1
            )
            // Medium alpha dims the info line under the title.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                DownloadInfoRow(item)
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        // fillMaxHeight lets the Center alignment put the progress control in the vertical middle
        // of the row.
        Box(
            modifier = Modifier.fillMaxHeight()
        ) {
            DownloadProgressBar(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(32.dp),
                state = item.state,
                progress = item.progress,
                onClick = { onItemClick(item) }
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
    }
}
