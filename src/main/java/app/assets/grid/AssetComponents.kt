/*
 * Draws the tiles and banners that show assets in a grid, using the theme palette and shapes read
 * from ElevateLocals. AssetCard picks a layout from the asset's runtime subtype and overlays text,
 * a premium badge and a watched-progress bar on the artwork. SubscriptionBanner works out a
 * call-to-action label from the asset's premium type and the user's package type, and sends button
 * taps either to a subscribe callback plus an analytics event or to the normal click handler.
 * Backdrop is a plain filled box in the card background colour.
 */
package app.assets.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analytics.Analytics
import app.elevate.theme.accent
import app.elevate.theme.alternativeBackground
import app.elevate.theme.colorOnBackground as textPrimary
import app.elevate.theme.ElevateLocals
import app.elevate.theme.ElevateShapes
import app.ext.findImageOfType
import app.localization.getLocalizedString
import app.localization.formatString
import coil.compose.AsyncImage
import app.ui.buttons.PremiumIcon
import app.ui.buttons.clickableImage
import app.ui.buttons.gradientBox
import app.ui.modifiers.gradientBackground
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Category
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.ViewAll
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.canPlay
import tv.app1001.android.R

/**
 * Card for one asset. Categories and "view all" entries get a centred title with no artwork. Every
 * other asset gets its image of the requested type and a badge when the user's package cannot play
 * it. Episodes and movies also get a progress bar. userSubscriptionType is compared with the
 * asset's premiumContentType to decide on the badge.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AssetCard(
    modifier: Modifier = Modifier,
    asset: Asset,
    imageType: Image.Type,
    onClick: ((Asset) -> Unit)? = null,
    showTitle: Boolean = true,
    userSubscriptionType: PackageType,
) {
    val palette = ElevateLocals.palette.current

    val shape = ElevateShapes.Default.card

    // The Surface stays clickable when onClick is null, but a tap then does nothing. The Surface
    // shape clips everything drawn inside the card.
    Surface(
        onClick = { onClick?.invoke(asset) },
        modifier = modifier,
        shape = shape,
        contentColor = palette.accent
    ) {
        // The alternativeBackground fill is what shows for Category/ViewAll tiles and wherever the
        // artwork leaves gaps.
        Box(
            modifier = Modifier
                .background(ElevateLocals.palette.current.alternativeBackground, RectangleShape)
        ) {
            // Categories and "view all" tiles show only their title, without artwork
            if (asset !is Category && asset !is ViewAll) {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // When no image of imageType exists, null is passed as the model. Only the
                    // gradient and the background then remain visible.
                    val image: Image? = asset.images.findImageOfType(imageType)

                    // The transparent-to-70%-black gradient is layered with the artwork, so the
                    // titles drawn on top keep contrast against bright images.
                    AsyncImage(
                        model = image?.url,
                        contentDescription = null,
                        modifier = Modifier
                            .matchParentSize()
                            .gradientBackground(listOf(Color.Transparent, Color.Black.copy(alpha = 0.7f))),
                    )

                    // The badge appears only when the package cannot play the asset's premium
                    // type. The check runs for every asset with artwork, whatever its subtype.
                    if (!userSubscriptionType.canPlay(asset.premiumContentType)) {
                        PremiumIcon(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(4.dp)
                        )
                    }
                }
            }

            // Category/ViewAll is tested first, then Episode, then Movie. Any other Asset subtype
            // falls through to the generic title-only layout.
            if (asset is Category || asset is ViewAll) {
                Text(
                    text = asset.title,
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .align(Alignment.Center),
                    color = ElevateLocals.palette.current.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.caption
                )
            } else if (asset is Episode) {

                // showTitle only hides the text block. The progress bar below is still drawn when
                // there is progress.
                if (showTitle) {
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 4.dp)
                    ) {
                        // The first line is the parent show's title, not the episode's own title.
                        Text(text = asset.showTitle,
                            color = ElevateLocals.palette.current.textPrimary,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.body2
                        )

                        // The season/episode line is built from the string resource with the whole
                        // episode asset as argument.
                        Text(
                            text =
                            formatString(
                                R.string.seasonAndEpisodeWithNumber,
                                asset
                            ),
                            color = ElevateLocals.palette.current.textPrimary,
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.caption
                        )
                        // The 8dp spacer lifts both text lines off the bottom edge, where the
                        // progress bar is aligned.
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .height(8.dp)
                        )
                    }
                }

                // The bar is drawn only for strictly positive progress. For example, 0.35f draws a
                // bar and 0f draws nothing.
                if (asset.watchedProgress > 0f) {

                    gradientBox(
                        progress = asset.watchedProgress,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                    )
                }
            } else if (asset is Movie) {

                // The movie title is a single line with 8dp side and bottom insets, and it is
                // drawn over the artwork.
                if (showTitle) {
                    Text(text = asset.title,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                        color = ElevateLocals.palette.current.textPrimary,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.body2
                    )
                }

                // Same rule as for episodes: progress at 0 or below draws no bar.
                if (asset.watchedProgress > 0f) {
                    gradientBox(
                        progress = asset.watchedProgress,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                    )
                }
            } else {

                // The generic layout uses caption style and a larger 12dp bottom inset, and it
                // never draws progress.
                if (showTitle) {
                    Text(
                        text = asset.title,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 4.dp, end = 4.dp, bottom = 12.dp),
                        color = ElevateLocals.palette.current.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.caption
                    )
                }
            }
        }
    }
}

/**
 * Full-size banner for a featured asset. It shows the banner image, an optional pill button and a
 * large premium badge when the user's package cannot play the asset.
 */
@Composable
fun SubscriptionBanner(
    modifier: Modifier = Modifier,
    asset: Asset,
    onClick: ((Asset) -> Unit)? = null,
    onSubscribeClick: () -> Unit,
    userSubscriptionType: PackageType,
) {
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        val image: Image? = asset.images.findImageOfType(Image.Type.Banner)

        clickableImage(
            modifier = modifier,
            image = image,
            onClick = { onClick?.invoke(asset) },
        )

        // canPlay is computed once and used both for the button's action and for the badge.
        val canPlay = userSubscriptionType.canPlay(asset.premiumContentType)
        // The label is chosen in order. Free content gets no button. Paid content for a free user
        // gets "subscribe". Otherwise OSN or TOD content gets its provider label. Any other paid
        // type for a paid user gets no button.
        val resId: Int? = if (asset.premiumContentType.isFree()) {
            null
        } else if (userSubscriptionType.isFree()) {
            R.string.subscribeToWatch
        } else if (asset.premiumContentType.isOsn()) {
            R.string.watchOnOsnPlus
        } else if (asset.premiumContentType.isTod()) {
            R.string.watchOnTod
        } else {
            null
        }

        // The button is composed only when a label was chosen.
        resId?.let { notNullResId ->
            Column(
                modifier = Modifier.align(Alignment.BottomCenter)
            ) {
                val palette = ElevateLocals.palette.current
                Button(
                    onClick = {
                        if (!canPlay) {
                            onSubscribeClick()
                            Analytics.get().track(SubscribeClickTracker(asset))
                        } else {
                            onClick?.invoke(asset)
                        }
                    },
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = palette.alternativeBackground,
                        contentColor = palette.textPrimary,
                        disabledBackgroundColor = palette.textPrimary.copy(alpha = ContentAlpha.disabled)
                    )
                ) {
                    Text(getLocalizedString(notNullResId))
                }

                // The 30dp spacer keeps the button above the banner's bottom edge.
                Spacer(modifier = Modifier.height(30.dp))
            }

        }

        // The badge does not depend on the button. It still shows when no label was chosen, for
        // example for a paid user on an unrecognised paid type.
        if (!canPlay) {
            PremiumIcon(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(20.dp),
                size = 40.dp,
                innerPadding = 2.dp
            )
        }
    }
}

/**
 * Empty placeholder that fills its parent with the card background colour, with no content or
 * click handling.
 */
@Composable
fun Backdrop(modifier: Modifier = Modifier) {
    val color = ElevateLocals.palette.current.alternativeBackground

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color)
    ) {
    }
}
