/** The hero rail at the top of a page: wide artwork of each item with its title, placeholders while loading. */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateDimens
import app.elevate.theme.ElevateLocals
import app.elevate.theme.ElevateDimens.ElevateRatios
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.subscription.PackageType

/**
 * Each item fills the row's full width, so every hero takes one screen-wide slot and the others
 * are reached by scrolling sideways.
 */
@Composable
fun HeroCarousel(
    heroItems: List<Asset>,
    isLoading: Boolean,
    onItemClick: (Asset) -> Unit,
    onSubscribeClick: () -> Unit,
    userSubscriptionType: PackageType,
) {
    // The height follows from the theme's hero ratio through aspectRatio, so the artwork and the
    // loading box have the same size.
    val ratio = ElevateRatios.getHeroRatio()
    LazyRow(contentPadding = PaddingValues(horizontal = ElevateDimens.sectionSpacing.dp)) {
        // While loading, a single translucent white box stands in for the whole rail and heroItems
        // is not read.
        if (isLoading) {
            item { Box(Modifier.fillParentMaxWidth().aspectRatio(ratio).background(Color.White.copy(alpha = 0.1f))) }
        } else {
            // Items are keyed by asset id, so ids must be unique within the list; LazyRow does not
            // accept duplicate keys.
            items(heroItems, key = { it.id }) { asset ->
                Box(Modifier.fillParentMaxWidth().aspectRatio(ratio).clickable { onItemClick(asset) }) {
                    // Only the first image is shown, cropped to fill the box; an asset with no
                    // images yields an empty URL instead of null.
                    RemoteImage(
                        url = asset.images.firstOrNull()?.url.orEmpty(),
                        contentDescription = asset.title,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Crop,
                    )
                    // It is drawn after the image inside the same Box, so the title lies over the
                    // artwork at its bottom-start corner, padded by 16dp.
                    Text(
                        asset.title,
                        color = ElevateLocals.palette.current.getColorOnBackground(),
                        modifier = Modifier.align(Alignment.BottomStart).padding(16.dp),
                    )
                }
            }
        }
    }
}
