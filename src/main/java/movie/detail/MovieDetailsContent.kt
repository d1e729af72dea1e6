/*
 * Lays out the movie detail area as a tab strip and a horizontal pager that share one PagerState
 * and one tab list, so tab i and page i describe the same content. MovieDetailsContent decides
 * which tabs exist, hands the same list to ContentDetailsTabs and ContentDetailsPager, and
 * overlays a loading dialog while isLoading is true. ContentDetailsPager turns each page index
 * back into a tab type and draws either the trailer section or the recommendation rows.
 * Coming-soon movies get nothing, and the strip and pager are skipped when no tab qualifies.
 */
package movie.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.assets.grid.AssetRows
import app.contentdetail.show.RecommendationsSection
import theme.Dimens.horizontalPadding as ContentHorizontalPadding
import app.elevate.theme.ElevateDimens
import app.elevate.theme.ElevateLocals.palette as LocalElevateColors
import app.elevate.theme.background
import app.ui.buttons.LoadingDialog
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.placeholder.material.placeholder
import extensions.contentScroll
import extensions.rememberContentScrollState
import tv.accedo.elevate.domain.model.Action
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.ContentDetailsTabType
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.subscription.PackageType

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun MovieDetailsContent(
    movie: Movie,
    showRecommendations: Boolean,
    recommendationsContainers: List<Container>,
    isLoading: Boolean,
    onRecommendationsClick: (Asset) -> Unit,
    userSubscriptionType: PackageType,
    onClickAction: (Action) -> Unit
) {
    // Coming-soon content returns before anything is laid out, including the loading dialog.
    if (movie.isComingSoonContent) return
    // This state is created once here and passed to both children, so tapping a tab and swiping
    // the pager move the same page index.
    val pagerState = rememberPagerState()
    val hasTrailer = movie.trailer.isNotEmpty()
    // Recommendations need both the flag and at least one container. Those containers may still
    // hold no items, which the pager checks separately.
    val hasRecommendations = recommendationsContainers.isNotEmpty() && showRecommendations
    // The order of adds fixes the page indices. With both tabs the list is [RECOMMENDATIONS,
    // TRAILER], so recommendations are page 0 and the trailer page 1. With only a trailer,
    // [TRAILER] puts it at page 0.
    val tabs = ArrayList<ContentDetailsTabType>().apply {
        if (hasRecommendations) add(ContentDetailsTabType.RECOMMENDATIONS)
        if (hasTrailer) add(ContentDetailsTabType.TRAILER)
    }
    Column {
        ContentDetailsTabs(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 26.dp)
                .padding(horizontal = ContentHorizontalPadding)
                .placeholder(isLoading)
                .clip(RoundedCornerShape(16.dp))
                .background(LocalElevateColors.current.background),
            pagerState = pagerState,
            tabs = tabs
        )
        ContentDetailsPager(
            movie = movie,
            showRecommendations = showRecommendations,
            recommendationsContainers = recommendationsContainers,
            pagerState = pagerState,
            isLoading = isLoading,
            onRecommendationsClick = onRecommendationsClick,
            userSubscriptionType = userSubscriptionType,
            tabs = tabs,
            onClickAction = onClickAction
        )
    }
    // The dialog is drawn after the Column and shows while loading, on top of the placeholders
    // already applied to the tabs and the pager.
    if (isLoading) {
        LoadingDialog()
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun ContentDetailsPager(
    movie: Movie,
    showRecommendations: Boolean,
    recommendationsContainers: List<Container>,
    pagerState: PagerState,
    isLoading: Boolean,
    onRecommendationsClick: (Asset) -> Unit,
    userSubscriptionType: PackageType,
    tabs: List<ContentDetailsTabType>,
    onClickAction: (Action) -> Unit
) {
    // With no tabs the pager would have zero pages, so nothing is drawn.
    if (tabs.isEmpty()) return
    // Swiping is allowed only when some container actually holds items. For example,
    // [RECOMMENDATIONS, TRAILER] with all containers empty still shows both tabs, but pages then
    // change only by tapping a tab.
    val hasRecommendationContainer = recommendationsContainers.any { it.items.isNotEmpty() } && showRecommendations
    // The page count equals the tab count, and the pager's height is capped at the screen height
    // in dp.
    HorizontalPager(
        count = tabs.size,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = LocalConfiguration.current.screenHeightDp.dp)
            .placeholder(isLoading),
        state = pagerState,
        verticalAlignment = Alignment.Top,
        userScrollEnabled = hasRecommendationContainer
    ) { page ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(PaddingValues(top = 24.dp))
                // screens wider than 904dp get the content scroll modifier
                .then(
                    if (LocalConfiguration.current.screenWidthDp > 904) Modifier.contentScroll(rememberContentScrollState())
                    else Modifier
                )
        ) {
            // page is the pager index, mapped back through the same list the tabs were built from,
            // so the order set in MovieDetailsContent decides what each page shows.
            when (tabs[page]) {
                ContentDetailsTabType.EPISODES -> {}
                // The trailer page reuses RecommendationsSection for this movie. It ignores
                // whatever the section passes to its callback and always emits PlayTrailer for
                // this movie with isEnabled set to true.
                ContentDetailsTabType.TRAILER -> RecommendationsSection(
                    item = movie,
                    onClickAction = {
                        onClickAction.invoke(
                            Action.PlayTrailer(
                                asset = movie,
                                isEnabled = true
                            )
                        )
                    },
                )
                ContentDetailsTabType.RECOMMENDATIONS -> {
                    // Each container becomes its own three-column grid with an aspect ratio taken
                    // from its template item type. While loading, an empty container shows
                    // placeholders instead of nothing.
                    recommendationsContainers.forEach {
                        ElevateDimens.checkItemType(it.template.itemType)
                        AssetRows(
                            showPlaceholderWhenEmpty = isLoading,
                            items = it.items,
                            headerContent = DetailComposables.detailContent,
                            columns = 3,
                            aspectRatio = ElevateDimens.getAspectRatio(it.template.itemType),
                            onClick = onRecommendationsClick,
                            userSubscriptionType = userSubscriptionType
                        )
                    }
                }
            }
        }
    }
}
