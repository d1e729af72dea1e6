/*
 * Renders the tabbed detail area of a show: a tab row above a horizontal pager, both driven by one
 * PagerState created in ShowDetailsContent, so tapping a tab and swiping change the same page.
 * Each pager page is chosen by the tab type at that index and shows one of three views. The first
 * is a season dropdown with its episode list. The second is recommendation rows, optionally
 * preceded by a trailer card. The third is a large trailer image. Both trailer views call one
 * shared callback that issues a PlayTrailer action, and the isLoading flag drives placeholders
 * plus an overlay dialog.
 */
package app.contentdetail.show

import app.elevate.theme.background
import app.elevate.theme.primary
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.assets.grid.AssetRows
import app.elevate.theme.ElevateDimens
import app.elevate.theme.ElevateLocals
import app.localization.getLocalizedString
import coil.compose.AsyncImage
import app.ui.buttons.LoadingDialog
import theme.Dimens.horizontalPadding as ContentHorizontalPadding
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.placeholder.material.placeholder
import tv.accedo.elevate.domain.model.Action
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.ContentDetailsTabType
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Season
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.updateEpisodesShowTitle
import tv.app1001.android.R

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ShowDetailsContent(
    show: Show,
    tabs: List<ContentDetailsTabType>,
    isLoggedIn: Boolean,
    showDescription: Boolean,
    recommendationsContainers: List<Container>,
    selectedSeason: Season,
    isLoading: Boolean,
    onSeasonSelected: (Season) -> Unit,
    onRecommendationsClick: (asset: Asset) -> Unit,
    onClickEpisodePlay: (Episode) -> Unit,
    userSubscriptionType: PackageType,
    onClickAction: (Action) -> Unit,
) {
    // Don't show season info if the show is marked as coming soon
    if (show.isComingSoonContent) {
        // This return also skips the LoadingDialog at the end, so a coming-soon show draws nothing
        // here even while loading.
        return
    }
    // This state is the only record of the current page; ContentDetailsTabs and
    // ContentDetailsTabPager both receive it, which keeps tab selection and pager position in
    // step.
    val pagerState = rememberPagerState()

    // Built once here so the trailer card and the trailer tab send the same PlayTrailer action for
    // the whole show, always with a second argument of true.
    val onTrailerClick = {
        onClickAction(Action.PlayTrailer(asset = show, true))
    }

    Column {

        // This uses the same isLoading placeholder as the pager, so the tab row and the page
        // content shimmer together.
        ContentDetailsTabs(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 26.dp)
                .padding(horizontal = ContentHorizontalPadding)
                .placeholder(visible = isLoading)
                .clip(RoundedCornerShape(16.dp))
                .background(ElevateLocals.palette.current.background),
            pagerState = pagerState,
            tabs = tabs,
        )

        // Every argument after isLoggedIn is positional and must follow the callee's parameter
        // order. isLoading and showDescription are both Boolean, so swapping them would still
        // compile but behave wrongly.
        ContentDetailsTabPager(
            isLoggedIn = isLoggedIn,
            recommendationsContainers,
            pagerState,
            isLoading,
            showDescription,
            show,
            selectedSeason,
            onSeasonSelected,
            onRecommendationsClick,
            onClickEpisodePlay,
            userSubscriptionType,
            tabs,
            onTrailerClick,
        )
    }

    // Emitted after the Column, so the dialog sits over the tab content for as long as isLoading
    // stays true.
    if (isLoading) {
        LoadingDialog()
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ContentDetailsTabPager(
    isLoggedIn: Boolean,
    recommendationsContainers: List<Container>,
    pagerState: PagerState,
    isLoading: Boolean,
    showDescription: Boolean,
    show: Show,
    selectedSeason: Season,
    onSeasonSelected: (Season) -> Unit,
    onRecommendationsClick: (asset: Asset) -> Unit,
    onClickEpisodePlay: (Episode) -> Unit,
    userSubscriptionType: PackageType,
    tabs: List<ContentDetailsTabType>,
    onTrailerClick: () -> Unit,
) {
    // Page index maps one to one onto the tabs list. For example, three tabs give pages 0 to 2,
    // and page 1 renders whatever tabs[1] is.
    val tabsCount = tabs.size
    // An empty tab list draws nothing, so tabs[page] below is never reached with no entries.
    if (tabsCount == 0) return

    // Swiping is allowed only when the user is logged in and at least one container holds items.
    // If every container is empty, pages change only through the tab row.
    val hasRecommendations = recommendationsContainers.any { it.items.isNotEmpty() }

    HorizontalPager(
        count = tabsCount,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = LocalConfiguration.current.screenHeightDp.dp)
            .placeholder(visible = isLoading),
        state = pagerState,
        verticalAlignment = Alignment.Top,
        userScrollEnabled = hasRecommendations && isLoggedIn,
    ) { page ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    // Wide screens scroll the tab content themselves
                    if (LocalConfiguration.current.screenWidthDp > 904) {
                        // A width of exactly 904 dp still counts as narrow. The scroll state is
                        // remembered inside the page content, so each composed page keeps its own
                        // scroll position.
                        Modifier.verticalScroll(rememberScrollState())
                    } else {
                        // Narrow screens fill the page instead, which is bounded by the pager's
                        // screen-height cap.
                        Modifier.fillMaxSize()
                    }
                ),
        ) {
            // Any tab type other than these three reaches the empty branch and gives a blank page.
            when (tabs[page]) {
                ContentDetailsTabType.EPISODES -> {
                    // The dropdown reports a choice through onSeasonSelected. The list only
                    // changes when the caller passes a new selectedSeason back in.
                    SeasonDropdown(selectedSeason, show.seasons, onSeasonSelected)
                    // Each episode receives the show's title before listing, along with the show's
                    // premium type and the user's subscription for access checks.
                    EpisodeList(
                        selectedSeason.episodes.updateEpisodesShowTitle(show.title),
                        isLoading,
                        onClickEpisodePlay,
                        show.premiumContentType,
                        userSubscriptionType,
                    )
                }

                ContentDetailsTabType.RECOMMENDATIONS -> {
                    if (showDescription) {
                        // Uses the first show image, or the show itself as the image model when
                        // the list is empty.
                        val image = show.images.firstOrNull()
                        // TrailerButton draws nothing when the show has no trailer, so
                        // showDescription being true alone does not guarantee this card.
                        TrailerButton(
                            image = image ?: show,
                            description = show.description,
                            onClickAction = onTrailerClick,
                            show = show,
                        )
                    }
                    recommendationsContainers.forEach { container ->
                        ElevateDimens.checkItemType(container.template.itemType)

                        // Despite its name, this value is an aspect ratio chosen by the
                        // container's item type and passed as aspectRatio.
                        val width = ElevateDimens.getAspectRatio(container.template.itemType)

                        // Each container row gets the "more like this" header only when the show
                        // has a trailer. Rows show placeholders instead of nothing while loading.
                        AssetRows(
                            showPlaceholderWhenEmpty = isLoading,
                            items = container.items,
                            { MoreLikeThisHeader(showHeader = show.trailer.isNotEmpty()) },
                            3,
                            aspectRatio = width,
                            onClick = onRecommendationsClick,
                            userSubscriptionType = userSubscriptionType,
                        )
                    }
                }

                ContentDetailsTabType.TRAILER -> {
                    // The trailer tab passes the show itself as the image model, and tapping it
                    // plays the trailer through the shared callback.
                    RecommendationsSection(show, onTrailerClick)
                }

                else -> {}
            }
        }
    }
}

/**
 * Only the image row is clickable; the title and description text do not react to taps.
 */
@Composable
fun TrailerButton(
    image: Any?,
    description: String,
    onClickAction: () -> Unit,
    show: Show,
    modifier: Modifier = Modifier,
) {
    if(show.trailer.isEmpty())
        return

    Column(
        modifier = modifier,
    ) {
        Text(
            text = getLocalizedString(resId = R.string.trailer),
            modifier = Modifier
                .padding(top = 8.dp)
                .padding(horizontal = ContentHorizontalPadding),
            color = ElevateLocals.palette.current.primary,
            fontSize = 18.sp,
        )

        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
                .fillMaxWidth()
                .clickable { onClickAction() },
            verticalAlignment = Alignment.Bottom,
        ) {
            // A null image falls back to the show as the image model, the same fallback the pager
            // applies before calling.
            AsyncImage(
                image ?: show,
                null,
                Modifier
                    .height(90.dp)
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(8.dp)),
            )
        }

        Text(
            text = description,
            modifier = Modifier.padding(horizontal = 16.dp),
            maxLines = 5,
            style = MaterialTheme.typography.body2,
        )

        // Leaves a 16 dp gap after the description before whatever content follows in the column.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun MoreLikeThisHeader(showHeader: Boolean) {
    // When false, neither the spacer nor the title is emitted, so rows sit directly against the
    // content above.
    if(!showHeader)
        return

    // The spacer's height comes solely from this top padding, giving a 16 dp gap above the title.
    Spacer(modifier = Modifier.padding(top = 16.dp))

    Text(
        text = getLocalizedString(resId = R.string.moreLikeThis),
        modifier = Modifier.padding(horizontal = ContentHorizontalPadding),
        color = ElevateLocals.palette.current.primary,
        fontSize = 18.sp,
    )
}

/**
 * Shows a full-width, 200 dp tall rounded image. The item is handed unchanged to AsyncImage as its
 * model, and the whole row forwards taps to onClickAction.
 */
@Composable
fun RecommendationsSection(
    item: Any?,
    onClickAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
            .fillMaxWidth()
            .clickable { onClickAction() },
        verticalAlignment = Alignment.Bottom,
    ) {
        AsyncImage(
            item,
            null,
            Modifier
                .height(200.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp)),
        )
    }
}
