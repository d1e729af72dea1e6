/** One item of a carousel row: the asset's artwork at the row's item width, its title below, clickable. */
package app.assets.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.elevate.theme.ElevateLocals
import components.RemoteImage
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.subscription.PackageType

/** The asset's first image, or null when it has none. */
fun Asset.imageOrNull(): Image? = images.firstOrNull()

/**
 * The image is passed separately from item, so the caller picks the artwork, for example with
 * imageOrNull; a null image gives RemoteImage an empty url.
 */
@Composable
fun CarouselItemContent(
    item: Asset,
    image: Image?,
    itemMinWidth: Dp,
    autoPlayBackground: Color,
    packageType: PackageType,
    onClick: () -> Unit,
) {
    // clickable comes after width and background, so the click area and its ripple cover the whole
    // column at itemMinWidth.
    Column(Modifier.width(itemMinWidth).background(autoPlayBackground).clickable(onClick = onClick)) {
        RemoteImage(
            url = image?.url.orEmpty(),
            contentDescription = item.title,
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentScale = ContentScale.Crop,
        )
        // maxLines 1 with an ellipsis keeps every title to one line however long; its colour comes
        // from the current theme palette.
        Text(item.title, color = ElevateLocals.palette.current.getColorOnBackground(), maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
