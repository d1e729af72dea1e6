/*
 * Lays out a full-screen channel guide, with a close button on the right of a top row and a
 * channel grid filling the remaining height. The caller owns the selection and close state, and
 * this composable only forwards the selected position and reports clicks. A grid click goes
 * through a SelectAndDismissAction built from both callbacks.
 */
package cyneren

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tv.accedo.elevate.domain.model.Channel

@Composable
fun CyneRenContent(
    selectedPosition: Int,
    channels: List<Channel>,
    onClose: () -> Unit,
    onChannelSelected: (Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Alignment.End aligns this box horizontally within the Column, and because the box fills
        // the width, the icon's CenterEnd alignment is what places it at the right edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(30.dp)
                .align(Alignment.End)
        ) {
            IconButton(
                onClick = onClose,
                modifier = Modifier.align(Alignment.CenterEnd),
                content = CloseButtonComposables.closeButtonLambda
            )
        }

        // weight(1f) gives this box the height left over once the close row has been measured.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Selecting a channel also dismisses the guide
            val onChannelClick = remember(key1 = onChannelSelected, key2 = onClose) {
                // remember keeps one action across recompositions and rebuilds it only when either
                // callback changes identity.
                SelectAndDismissAction(onChannelSelected, onClose)
            }

            ChannelGrid(
                modifier = Modifier.fillMaxSize(),
                channels = channels,
                selectedIndex = selectedPosition,
                onItemClick = onChannelClick
            )
        }
    }
}
