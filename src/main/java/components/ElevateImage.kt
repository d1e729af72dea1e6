/*
 * Renders an Image model through coil's AsyncImage, passing only its url field as the thing to
 * load.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.AsyncImage
import tv.accedo.elevate.domain.model.Image

/** A catalogue image loaded from its URL, with an optional painter while it loads or when it fails. */
@Composable
fun ElevateImage(
    image: Image,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
) {
    // One painter serves as both placeholder and error image, so a failed load keeps showing what
    // was drawn while loading; null shows neither.
    AsyncImage(
        model = image.url,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
    )
}
