/*
 * ChannelGrid lays the channels out in a lazy grid with ElevateDimens.columnCount fixed columns
 * and 16dp padding. Each cell is drawn by ChannelItemContent, and all cells share one content type
 * from ChannelIndexLambda. ChannelPicker hosts CyneRenContent on a surface inside a dialog.
 */
package cyneren

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.elevate.theme.ElevateDimens
import app.ui.buttons.SurfaceContent
import tv.accedo.elevate.domain.model.Channel

@Composable
internal fun ChannelGrid(
    modifier: Modifier = Modifier,
    channels: List<Channel>,
    selectedIndex: Int,
    onItemClick: (Int) -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(ElevateDimens.columnCount),
        modifier = modifier,
        contentPadding = PaddingValues(16.dp),
    ) {
        items(
            count = channels.size,
            contentType = ChannelIndexLambda(channels),
        ) {
            // A new ChannelItemContent is built for each item on every composition of that item.
            ChannelItemContent(channels, selectedIndex, onItemClick).invoke(this, it)
        }
    }
}

@Composable
internal fun ChannelPicker(
    selectedIndex: Int,
    channels: List<Channel>,
    onDismiss: () -> Unit,
    onSelectedChannel: (Int) -> Unit,
) {
    // Tapping outside never dismisses the dialog, and turning off the platform default width lets
    // the content set its own width.
    val properties = DialogProperties(
        dismissOnClickOutside = false,
        usePlatformDefaultWidth = false,
    )
    Dialog(onDismiss, properties) {
        SurfaceContent {
            CyneRenContent(selectedIndex, channels, onDismiss, onSelectedChannel)
        }
    }
}
