/*
 * A Compose preview that draws one CarouselCard inside OTTPreview. The card shows a free Movie
 * with a single banner image at aspect ratio 0.5, for a user on the Free package.
 */
package app.assets.grid

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

/**
 * The object is private, so its preview function is used only by tooling and not called from app
 * code.
 */
private object CarouselPreviews {
    @Preview
    @Composable
    internal fun MoviePreview() {
        OTTPreview {
            // The click and long-click handlers do nothing, so the preview shows only how the card
            // looks.
            CarouselCard(
                asset = Movie(
                    id = "1",
                    title = "Movie Title",
                    images = listOf(
                        Image(
                            type = Image.Type.Banner,
                            aspectRatio = 0.5f,
                            url = "https://via.placeholder.com/300x150",
                        )
                    ),
                    premiumContentType = PremiumContentType.Free(),
                ),
                onClick = {},
                onLongClick = {},
                packageType = PackageType.Free,
            )
        }
    }
}
