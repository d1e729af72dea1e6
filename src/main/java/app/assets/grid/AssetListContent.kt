/*
 * Lays out assets as card grids in two ways: AssetRows builds fixed rows of weighted boxes inside
 * a plain Column, while AssetGrid uses a lazy vertical grid whose column count depends on card
 * type and screen width. Both take spacing from ElevateDimens, pick a Backdrop or Poster image by
 * aspect ratio, and show Backdrop placeholders instead of cards when placeholders are enabled and
 * the list is empty. AssetGrid also passes its grid state, prefetch distance and loadNextPage to
 * PagingHandler.
 */
package app.assets.grid

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateDimens
import app.elevate.theme.ElevateDimens.ElevateRatios
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.subscription.PackageType

/**
 * Rows are built eagerly inside a Column, so every card is composed at once; columns must be above
 * zero, since the item count is divided by it.
 */
@Composable
fun AssetRows(
    showPlaceholderWhenEmpty: Boolean = false,
    items: List<Asset>,
    headerContent: @Composable () -> Unit,
    columns: Int,
    aspectRatio: Float,
    onClick: (asset: Asset) -> Unit,
    autoFocus: Boolean = true,
    userSubscriptionType: PackageType,
) {
    val numberOfCardsForPlaceholders = 40
    // The row count rounds up so a partial last row is kept: 10 items in 4 columns gives 10 / 4 +
    // 1 = 3 rows. With placeholders and no items it is 40 / columns, for example 10 rows of 4;
    // with no items and no placeholders it is 0, leaving only the header.
    val rowCount = when {
        showPlaceholderWhenEmpty && items.isEmpty() -> numberOfCardsForPlaceholders / columns
        items.size % columns == 0 -> items.size / columns // Even rows
        else -> items.size / columns + 1 // Partial last row
    }
    val gutter = ElevateDimens.getGutter().dp
    val baseUnit = ElevateDimens.baseUnit
    val cornerRadius = ElevateDimens.getCornerRadius().dp
    val columnGap = ElevateDimens.getSpacing().dp
    // Shared by every card and placeholder here; the width fills the weighted Box and the height
    // follows from aspectRatio.
    val itemModifier = Modifier
        .aspectRatio(aspectRatio)
        .fillMaxWidth()
        .clip(RoundedCornerShape(8.dp))
    Column(modifier = Modifier.fillMaxWidth()) {
        headerContent()
        for (i in 0..<rowCount) {
            // Starting space
            if (i == 0) {
                Spacer(
                    Modifier
                        .height(baseUnit)
                        .fillMaxWidth(),
                )
            }

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = gutter),
            ) {
                for (j in 0..<columns) {
                    val index = i * columns + j
                    // Every column gets a weighted Box even past the last item, so cards in a
                    // partial last row keep the same width as in full rows.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        when {
                            showPlaceholderWhenEmpty && items.isEmpty() -> {
                                if (index < numberOfCardsForPlaceholders) {
                                    Backdrop(modifier = itemModifier)
                                }
                            }
                            index < items.size -> {
                                // A ratio above 1 means a card wider than tall, which asks for the
                                // Backdrop image; for example 16/9 is about 1.78. Any ratio up to
                                // 1 asks for the Poster.
                                AssetCard(
                                    modifier = itemModifier,
                                    asset = items[index],
                                    imageType = if (aspectRatio > 1f) Image.Type.Backdrop else Image.Type.Poster,
                                    onClick = onClick,
                                    userSubscriptionType = userSubscriptionType,
                                )
                            }
                        }
                    }
                    // Gaps go only between columns, so a row of n cards has n - 1 gaps and the
                    // gutter padding alone sets the outer edges.
                    if (j < columns - 1) {
                        Spacer(modifier = Modifier.width(columnGap))
                    }
                }
            }

            // Row spacer
            if (i < rowCount - 1) {
                // Rows are separated by a gap of corner-radius height, while the last row is
                // followed by baseUnit, matching the baseUnit spacer above the first row.
                Spacer(
                    Modifier
                        .height(cornerRadius)
                        .fillMaxWidth(),
                )
            } else {
                Spacer(
                    Modifier
                        .height(baseUnit)
                        .fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Unlike AssetRows, cells here are composed lazily, and the space between cells comes from the
 * grid's arrangements rather than from spacers.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AssetGrid(
    title: String = "",
    showPlaceholderWhenEmpty: Boolean = false,
    items: List<Asset>,
    gridTemplate: Container.Template.Grid,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onClick: (asset: Asset) -> Unit,
    prefetchDistance: Int = 1,
    loadNextPage: () -> Unit,
    autoFocus: Boolean = true,
    userSubscriptionType: PackageType,
) {
    val isWideCards = gridTemplate.itemType is Container.ItemType.Wide

    // Wide cards choose columns by screen width in dp: 800 gives 3, 1300 gives 5, and 1440 or more
    // falls through to 2, as does any width outside the listed ranges. Other card types take the
    // count from ElevateDimens.
    val columns = if (isWideCards) {
        val configuration = LocalConfiguration.current
        val currentWidth = configuration.screenWidthDp

        when (currentWidth) {
            in 0..599 -> 2
            in 600..904 -> 3
            in 905..1239 -> 4
            in 1240..1439 -> 5
            else -> 2
        }
    } else {
        ElevateDimens.getColumnCount()
    }
    val gutter = ElevateDimens.getGutter().dp
    val baseUnit = ElevateDimens.baseUnit
    val cornerRadius = ElevateDimens.getCornerRadius().dp
    val columnGap = ElevateDimens.getSpacing().dp
    val aspectRatio =
        if (isWideCards) ElevateRatios.getBannerRatio() else ElevateRatios.getPosterRatio()
    val lazyGridState = rememberLazyGridState()
    // The caller's padding is widened by the gutter on each side and by baseUnit above and below;
    // its start and end are read as for a left-to-right layout.
    val extraPadding = PaddingValues(
        start = contentPadding.calculateStartPadding(LayoutDirection.Ltr) + gutter,
        top = contentPadding.calculateTopPadding() + baseUnit,
        end = contentPadding.calculateEndPadding(LayoutDirection.Ltr) + gutter,
        bottom = contentPadding.calculateBottomPadding() + baseUnit,
    )

    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier
            .fillMaxSize(),
        state = lazyGridState,
        contentPadding = extraPadding,
        verticalArrangement = Arrangement.spacedBy(cornerRadius),
        horizontalArrangement = Arrangement.spacedBy(columnGap),
    ) {
        if (title.isNotEmpty()) {
            // The title item is keyed by its text and spans the whole line, so it sits alone above
            // the first row of cards.
            item(key = title, span = { GridItemSpan(maxLineSpan) }) {
                SectionTitle(title = title, modifier = Modifier.fillMaxWidth())
                Spacer(modifier = Modifier
                    .height(ElevateDimens.smallUnit)
                    .fillMaxWidth()
                )
            }
        }

        if (showPlaceholderWhenEmpty && items.isEmpty()) {
            // Placeholder cells take one cell each from EmptyContentTypeFactory.
            items(count = 20, key = PlaceholderKeyFactory, span = EmptyContentTypeFactory) {
                Backdrop(
                    modifier = Modifier
                        .animateItemPlacement()
                        .aspectRatio(aspectRatio)
                        .fillMaxWidth()
                )
            }
        } else {
            // Loaded assets are given no key, so they are identified by their position in the
            // list.
            items(items) { asset ->

                AssetCard(
                    modifier = Modifier
                        .animateItemPlacement()
                        .aspectRatio(aspectRatio)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp)),
                    asset = asset,
                    imageType = if (aspectRatio > 1f) Image.Type.Backdrop else Image.Type.Poster,
                    onClick = onClick,
                    userSubscriptionType = userSubscriptionType,
                )
            }
            // Adds a full-width progress indicator row after the items, only when placeholders are enabled and
            // items exist.
            if (showPlaceholderWhenEmpty) {
                item(span = { GridItemSpan(maxLineSpan) }, content = FullSpanHeaderHolder.fullSpanHeader)
            }
        }
    }

    // Called after the grid so it works on the same lazyGridState; prefetchDistance, 1 by default,
    // becomes the buffer, and each load request calls loadNextPage.
    lazyGridState.PagingHandler(
        buffer = prefetchDistance,
        onLoadMore = { loadNextPage() },
    )
}
