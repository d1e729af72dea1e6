/*
 * Renders one download as a card that can be swiped from end to start to ask for its deletion. A
 * completed swipe does not remove the card. It only sets a remembered flag that opens a
 * confirmation dialog, and the caller's delete callback runs only when the user picks yes. Tapping
 * the row plays the item, and the trailing menu button reports the item through the download
 * callback. The size value, in dp, sets both the card's height and the width of the delete cue
 * behind it.
 */
package app.download.ui

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.localization.formatString
import app.localization.getLocalizedString
import tv.accedo.elevate.domain.model.download.DownloadItem
import tv.app1001.android.R

@SuppressLint("UnusedTransitionTargetStateParameter")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeToDeleteItem(
    item: DownloadItem,
    size: Float,
    onClickDownload: (DownloadItem) -> Unit,
    onClickPlay: () -> Unit,
    onSwipedToDelete: (id: String) -> Unit
) {
    // Whether the delete confirmation is showing. It survives recomposition, and each dialog
    // button and dismissing the dialog reset it to false.
    var showDialog by remember { mutableStateOf(false) }

    // Each proposed target overwrites the flag: it becomes true only for DismissedToStart, the one
    // direction enabled below, and false for any other value.
    val dismissState = rememberDismissState(
        confirmStateChange = {
            showDialog = it == DismissValue.DismissedToStart
            // The item never settles dismissed; deletion is confirmed through the dialog.
            false
        }
    )

    // Only end-to-start swipes are allowed, and SwipeThresholdLambda requires 30% of the distance
    // before a swipe commits. While a swipe direction is set, the card's elevation animates from 0
    // to 4 dp.
    SwipeToDismiss(
        state = dismissState,
        directions = setOf(DismissDirection.EndToStart),
        dismissThresholds = SwipeThresholdLambda,
        background = {
            Box(
                contentAlignment = Alignment.CenterEnd,
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .padding(horizontal = 12.dp)
            ) {
                // The delete cue sits in a column size dp wide at the end edge, so it is revealed
                // as the card slides toward the start.
                Column(
                    modifier = Modifier.width(size.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(Icons.Filled.Delete, contentDescription = null)
                    Text(
                        getLocalizedString(R.string.delete),
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        },
        dismissContent = {
            val elevation by animateDpAsState(
                if (dismissState.dismissDirection != null) 4.dp else 0.dp
            )
            Card(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(size.dp),
                shape = RoundedCornerShape(0),
                elevation = elevation
            ) {
                // The whole row is clickable for play, and DownloadItemRow also receives
                // onClickPlay along with the download callback.
                Row(
                    modifier = Modifier.clickable(onClick = onClickPlay),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the text column take all the width the trailing button
                    // leaves.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 12.dp)
                    ) {
                        DownloadItemRow(size.dp, item, onClickPlay, onClickDownload)
                    }
                    // The menu button's action calls onClickDownload with this row's item.
                    IconButton(onClick = ClickDownloadAction(onClickDownload, item)) {
                        Icon(Icons.Filled.MoreVert, contentDescription = null)
                    }
                }
            }
        }
    )

    if (showDialog) {
        // Yes calls onSwipedToDelete with the item's id and then closes the dialog. No, or
        // dismissing the dialog, only closes it and leaves the item in place.
        AlertDialog(onDismissRequest = { showDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        onSwipedToDelete(item.id)
                        showDialog = false
                    }) {
                    Text(getLocalizedString(R.string.yes))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        showDialog = false
                    }) {
                    Text(getLocalizedString(R.string.no))
                }
            },
            title = { Text(getLocalizedString(R.string.delete)) },
            text = { Text(formatString(R.string.download_delete_confirmation_description, item.title)) }
        )
    }
}
