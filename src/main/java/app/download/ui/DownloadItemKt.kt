/*
 * Draws one downloaded show as a full-width row that can be tapped, with a fixed height. The row
 * holds a square image, a text column with the title and a dimmed line of episode count and size,
 * and a trailing arrow. A tap anywhere on the row passes the show's id to onClick, and the row
 * keeps no state of its own. The height arrives as a plain Float and is turned into dp, so 96f
 * gives a row 96.dp tall with an image 96.dp square.
 */
package app.download.ui

import app.elevate.theme.alternativeBackground as placeholder
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.elevate.theme.ElevateLocals
import app.localization.formatString
import tv.accedo.elevate.domain.model.download.DownloadItemShow
import tv.app1001.android.R

/**
 * The opt-in is needed because the Material Surface overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DownloadItem(
    item: DownloadItemShow,
    height: Float,
    onClick: (id: String) -> Unit
) {
    // A zero corner radius and zero elevation keep the surface flat, while it still handles the
    // click for the whole row.
    Surface(
        onClick = {
            onClick(item.id)
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp),
        shape = RoundedCornerShape(0.dp),
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Square thumbnail, as wide as the item is high
            Box(
                modifier = Modifier.size(height.dp)
            ) {
                // The same colour painter is used while loading, on error and when the model is
                // null, so the square never shows empty. Here placeholder is the palette's
                // alternativeBackground, renamed on import.
                AsyncImage(
                    model = item.imageUrl,
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    placeholder = ColorPainter(ElevateLocals.palette.current.placeholder),
                    error = ColorPainter(ElevateLocals.palette.current.placeholder),
                    fallback = ColorPainter(ElevateLocals.palette.current.placeholder)
                )
            }

            // This spacer and the column's 12.dp horizontal padding together put 24.dp between the
            // image and the text.
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the column all the width left after the image, spacers and icon, so
            // a long title narrows the column and does not push the arrow off the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp)
                    .align(Alignment.CenterVertically)
            ) {
                // Title
                Text(
                    text = item.title,
                    style = MaterialTheme.typography.body1,
                )

                // Medium content alpha dims the episode and size line relative to the title above
                // it.
                CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.medium,
                ) {
                    Row {
                        // The number shown is the size of the downloadedEpisodes list, passed as
                        // the format argument of numberOfEpisodes.
                        Text(
                            text = formatString(R.string.numberOfEpisodes, item.downloadedEpisodes.size),
                            style = MaterialTheme.typography.body2,
                        )

                        Text(
                            text = "|",
                            style = MaterialTheme.typography.body2,
                            modifier = Modifier.padding(horizontal = 8.dp)
                        )

                        Text(
                            text = formatBytes(item.downloadBytes),
                            style = MaterialTheme.typography.body2,
                        )
                    }
                }
            }
            Spacer(Modifier.width(12.dp))
            // fillMaxHeight with centre alignment keeps the 32.dp arrow vertically centred in the
            // row. It has no content description because the whole row is the click target.
            Box(
                modifier = Modifier.fillMaxHeight()
            ) {
                Icon(
                    painter = painterResource(R.drawable.arrow_right),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp)
                )
            }
            // The trailing spacer keeps the arrow 12.dp from the row's end edge.
            Spacer(Modifier.width(12.dp))
        }
    }
}
