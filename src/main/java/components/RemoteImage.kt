/** An image loaded from a URL (coil), with an optional painter shown when loading fails. */
package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * No placeholder is passed, so nothing shows until the load ends; on failure the error painter, if
 * one is given, is shown instead.
 */
@Composable
fun RemoteImage(
    url: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    error: Painter? = null,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // Fit is the default scale and keeps the whole image inside the bounds; the hero rail asks for
    // Crop instead.
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier, error = error, contentScale = contentScale)
}
