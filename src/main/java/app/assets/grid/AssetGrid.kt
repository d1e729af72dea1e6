/*
 * Lays out a non-scrolling, fixed-column grid of asset cards. A header cell spans the first full
 * row. Below it come either 18 placeholder cells, when placeholders are requested and there are no
 * assets, or one card per asset with an optional remove button on top. Card size and image type
 * both follow the caller's aspect ratio. Taps and removals are passed back through the two
 * callbacks.
 */
package app.assets.grid

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.elevate.theme.ColorPalette
import app.elevate.theme.ElevateDimens
import app.elevate.theme.ElevateLocals
import app.elevate.theme.background
import app.localization.localized
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.app1001.android.R

/**
 * Non-scrollable grid of asset cards preceded by a full-width header.
 * Shows placeholder cells when [showEmpty] is set and there are no items.
 */
@ExperimentalFoundationApi
@Composable
fun AssetGrid(
    items: List<Asset>,
    headerContent: @Composable () -> Unit,
    columnCount: Int,
    aspectRatio: Float,
    onClick: (Asset) -> Unit,
    onRemove: (Asset) -> Unit,
    userSubscriptionType: PackageType,
    modifier: Modifier = Modifier,
    showEmpty: Boolean = false,
    showRemove: Boolean = true,
    focused: Boolean = true,
) {
    val horizontalGutter = ElevateDimens.getGutter().dp
    val verticalGutter = ElevateDimens.baseUnit
    val cornerRadius = ElevateDimens.getCornerRadius().dp
    val spacing = ElevateDimens.getSpacing().dp
    // One modifier gives placeholders, the card's Box and the card itself the same aspect ratio,
    // full cell width and rounded clipping, so every cell has the same shape.
    val cellModifier = Modifier
        .aspectRatio(aspectRatio)
        .fillMaxWidth()
        .clip(RoundedCornerShape(8))

    // Scrolling is turned off, so this grid never scrolls by user gesture, and any scrolling must
    // happen outside it.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontalGutter, verticalGutter, horizontalGutter, verticalGutter),
        verticalArrangement = Arrangement.spacedBy(cornerRadius),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        userScrollEnabled = false
    ) {
        // maxLineSpan makes the header fill a whole row for any columnCount, so assets always
        // start on the next row.
        item(
            span = { GridItemSpan(maxLineSpan) }
        ) {
            headerContent()
        }

        // Placeholders need both conditions; with showEmpty false and an empty list, only the
        // header is shown. With columnCount 6, the 18 placeholders fill three rows.
        if (showEmpty && items.isEmpty()) {
            items(18) {
                Backdrop(cellModifier)
            }
        } else {
            // No key is passed, so cells are identified by their position in the list.
            items(items.size) { index ->
                val asset = items[index]
                Box(cellModifier, contentAlignment = Alignment.TopStart) {
                    // An aspect ratio above 1 picks the backdrop image, for example 16/9 ≈ 1.78.
                    // Ratios of 1 or less, such as 1.0 or 2/3, pick the poster.
                    AssetCard(
                        modifier = cellModifier,
                        asset = asset,
                        imageType = if (aspectRatio > 1f) Image.Type.Backdrop else Image.Type.Poster,
                        onClick = onClick,
                        userSubscriptionType = userSubscriptionType,
                    )
                    // The button is drawn after the card, so it sits on top of it, and it is
                    // centred along the top edge instead of using the Box's TopStart.
                    if (showRemove) {
                        RemoveAssetButton(
                            onClick = { onRemove(asset) },
                            modifier = Modifier.align(Alignment.TopCenter)
                        )
                    }
                }
            }
        }
    }
}

/**
 * The outer 6.dp padding comes before the clip, background and click, so it stays outside the tap
 * area; the inner 4.dp padding is inside it.
 */
@Composable
private fun RemoveAssetButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) = Row(
    modifier = modifier
        .padding(6.dp)
        .clip(RoundedCornerShape(8.dp))
        .background(ElevateLocals.palette.current.background, shape = RoundedCornerShape(8.dp))
        .clickable { onClick() }
        .padding(4.dp),
    horizontalArrangement = Arrangement.spacedBy(3.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    // The icon and the label share the removeAction colour, so they read as one control.
    Icon(
        imageVector = Icons.Outlined.Delete,
        contentDescription = "Delete",
        tint = ColorPalette.removeAction
    )
    Text(
        text = R.string.remove.localized(),
        color = ColorPalette.removeAction,
        fontSize = 14.sp,
        style = LocalTextStyle.current.copy(fontWeight = FontWeight.SemiBold),
    )
}
