/*
 * Shows a channel's logo as an async image. The image is picked from the channel's images by the
 * Logo type, given no content description, and held to at least the app's minimum height.
 */
package tv.accedo.elevate.feature.cyneren

import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.buttons.AsyncImage
import images.findImageOfType
import theme.AppDimens
import tv.accedo.elevate.domain.model.Channel
import tv.accedo.elevate.domain.model.Image

@Composable
fun ChannelLogoContent(channel: Channel) {
    AsyncImage(
        model = findImageOfType(channel.images, Image.Type.Logo),
        contentDescription = null,
        modifier = Modifier.heightIn(min = AppDimens.minHeight)
    )
}
