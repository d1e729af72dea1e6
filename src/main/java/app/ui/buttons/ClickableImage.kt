/*
 * Loads an image from its URL with Coil, cropped to fill the modifier's bounds, and makes that
 * whole area clickable.
 */
package app.ui.buttons

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import tv.accedo.elevate.domain.model.Image

/** An image (none drawn when null) that calls [onClick] when tapped. */
@Composable
fun clickableImage(modifier: Modifier = Modifier, image: Image?, onClick: () -> Unit) {
    // A null image passes a null model, so nothing loads, but the area keeps its size and still
    // takes taps.
    AsyncImage(model = image?.url, contentDescription = null, modifier = modifier.clickable(onClick = onClick), contentScale = ContentScale.Crop)
}
