/*
 * Shows a header above a horizontally scrolling row of fixed height. CarouselLayout places the
 * header and the LazyRow in a Column, and Carousel fills that row either with five placeholder
 * logo slots or with one card per asset. The same LazyListState drives the row and is passed to
 * PagingHandler, whose callback calls loadNextPage.
 */
package app.assets.grid

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import theme.Dimens
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.ui.modular.base.PagingPlaceholderKey
import tv.app1001.android.R

/**
 * The Float itemHeight becomes the row height in dp, so the default 190f gives a 190.dp row. If
 * the row's content is narrower than its parent, wrapContentWidth centers it.
 */
@Composable
fun CarouselLayout(
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemHeight: Float = 190f,
    spacing: Dp = 0.dp,
    state: LazyListState = rememberLazyListState(),
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    headerContent: @Composable () -> Unit,
    content: LazyListScope.() -> Unit,
) {
    // The header sits outside the LazyRow, so it stays in place while the row scrolls.
    Column {
        headerContent()
        LazyRow(
            modifier = Modifier
                .height(itemHeight.dp)
                .wrapContentWidth(Alignment.CenterHorizontally),
            state = state,
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(spacing),
            flingBehavior = flingBehavior,
            content = content,
        )
    }
}

/**
 * Carousel does not pass a flingBehavior, so CarouselLayout uses its default. If items is empty
 * and showTitle is false, only the header and an empty row are shown, but the paging handler is
 * still attached.
 */
@Composable
fun Carousel(
    headerContent: @Composable () -> Unit,
    items: List<Asset>,
    showTitle: Boolean = false,
    itemMinWidth: Dp,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(horizontal = Dimens.horizontalPadding),
    itemHeight: Float = 190f,
    spacing: Dp = Dimens.itemSpacing,
    pagingThreshold: Int = 1,
    onClick: (Asset) -> Unit,
    loadNextPage: () -> Unit,
    autoPlay: Boolean = true,
    userSubscriptionType: PackageType,
) {

    CarouselLayout(
        contentPadding = contentPadding,
        itemHeight = itemHeight,
        spacing = spacing,
        state = state,
        headerContent = headerContent,
    ) {
        // When showTitle is true, the items list is ignored and only placeholders are shown.
        if (showTitle) {
            repeat(5) {
                // Each placeholder gets the key PagingPlaceholderKey(it), with it running from 0
                // to 4.
                item(key = PagingPlaceholderKey(it)) {
                    // Each placeholder is as wide as itemMinWidth, and the logo is centered in
                    // that box.
                    BoxWithConstraints(modifier = Modifier.width(itemMinWidth)) {
                        Icon(
                            painter = painterResource(id = R.drawable.logo_placeholder),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.Center),
                        )
                    }
                }
            }
        } else if (items.isNotEmpty()) {
            // No key is given, so each card's slot is identified by its position in items.
            itemsIndexed(items) { index, item ->
                val image = remember(item) { item.imageOrNull() }

                // carousel with auto play must have background color from first item
                val autoPlayBackground = remember {
                    if (autoPlay && index == 0) {
                        Color.White.copy(alpha = 0.15f)
                    } else {
                        Color.Transparent
                    }
                }

                // The image comes from imageOrNull, so it may be null when it reaches the item
                // content. The trailing lambda passes the clicked asset to onClick.
                CarouselItemContent(
                    item = item,
                    image = image,
                    itemMinWidth = itemMinWidth,
                    autoPlayBackground = autoPlayBackground,
                    packageType = userSubscriptionType
                ) {
                    onClick(item)
                }
            }
        }
    }

    // This runs outside the layout, on the same state the row scrolls with. With the default
    // pagingThreshold of 1, that value is what PagingHandler receives.
    state.PagingHandler(pagingThreshold) {
        loadNextPage()
    }
}
