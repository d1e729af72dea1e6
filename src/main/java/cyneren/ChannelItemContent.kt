/*
 * Draws one channel cell in the picker grid. Its background is the palette accent when index
 * equals selectedIndex, and the palette background otherwise. A click reports the cell's index
 * through onItemClick, and the cell shows the channel's clean backdrop image with 12dp padding.
 */
package cyneren

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent
import app.elevate.theme.background
import app.ext.findImageOfType
import components.ElevateImage as AsyncImage
import tv.accedo.elevate.domain.model.Channel
import tv.accedo.elevate.domain.model.Image

internal class ChannelItemContent(val channels: List<Channel>, val selectedIndex: Int, val onItemClick: (Int) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // index must lie within channels, or the lookup throws IndexOutOfBoundsException;
        // ChannelGrid passes only 0 until channels.size.
        val channel = channels[index]
        val color = if (selectedIndex == index) ElevateLocals.palette.current.accent else ElevateLocals.palette.current.background
        // Keyed on onItemClick and index, so the same callback object is reused across
        // recompositions until either one changes.
        val onClick = remember(onItemClick, index) { ItemClickCallback(onItemClick, index) }
        val modifier = Modifier.background(color, RectangleShape).clickable(onClick = onClick)
        Box(modifier) {
            AsyncImage(
                channel.images.findImageOfType(Image.Type.BackdropClean),
                null,
                Modifier.fillMaxSize().padding(12.dp),
            )
        }
    }
}
