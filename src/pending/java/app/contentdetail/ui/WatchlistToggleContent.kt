/*
 * Renders a watchlist notice row with a heading and caption on the left and a close button on the
 * right. The text pair follows isInWatchlist, and the close button only forwards taps to onClick.
 */
package app.contentdetail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.HorizontalSpacing
import app.elevate.theme.VerticalSpacing
import app.elevate.theme.mediumEmphasis
import tv.app1001.android.R

@Composable
fun WatchlistToggleContent(onClick: () -> Unit, isInWatchlist: Boolean) {
    val colors = ElevateLocals.palette.current
    // SpaceBetween pushes the text column to the start and the close button to the end of the
    // full-width row.
    Row(
        modifier = Modifier
            .padding(horizontal = HorizontalSpacing, vertical = VerticalSpacing)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column {
            Text(
                text = stringResource(
                    if (!isInWatchlist) {
                        R.string.addedToWatchlist
                    } else {
                        R.string.removedFromWatchlist
                    }
                ),
                color = colors.onBackground,
                style = MaterialTheme.typography.body2
            )
            // The caption uses the medium-emphasis text color and the smaller caption style, set
            // under the heading.
            Text(
                text = stringResource(
                    if (!isInWatchlist) {
                        R.string.contentAddedToWatchlist
                    } else {
                        R.string.contentRemovedFromWatchlist
                    }
                ),
                color = colors.onBackground.mediumEmphasis(),
                style = MaterialTheme.typography.caption
            )
        }
        // The button is sized to 24dp and centered vertically against the two-line text column.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically)
        ) {
            // With a null description the icon gets no accessibility label of its own.
            Icon(Icons.Default.Close, contentDescription = null)
        }
    }
}
