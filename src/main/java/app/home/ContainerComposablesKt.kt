/*
 * Renders home-screen content rows from module view state in Compose. The section and grid entry
 * points collect a ModuleViewState flow, decide whether anything should appear, and pass items, a
 * loading flag and click and paging callbacks down. showContainerItems then picks a hero carousel,
 * a horizontal carousel or a column grid from the container template, sizing items by item type
 * and screen width. Hero and carousel clicks run the caller's handler and then send an analytics
 * event.
 */
package app.home

import analytics.Analytics
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.assets.grid.AssetGrid
import app.assets.grid.AssetRows
import app.assets.grid.Carousel
import components.HeroCarousel
import kotlinx.coroutines.flow.StateFlow
import theme.portraitItemHeight
import theme.wideItemHeight
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.app1001.android.R
import kotlin.math.roundToInt

/**
 * Fixed 36 by 26 dp badge; the rounded background is drawn before the 5 dp padding, so it fills
 * the whole badge and the icon sits inset inside it.
 */
@Composable
fun showLiveIcon() {
    Image(
        painter = painterResource(R.drawable.live_icon),
        contentDescription = null,
        modifier = Modifier
            .width(36.dp)
            .height(26.dp)
            .background(Color(0x33FFFFFF), RoundedCornerShape(8))
            .padding(5.dp)
    )
}

/**
 * Items, the placeholder flag and callbacks pass through unchanged, and templates other than Hero,
 * Carousel and Grid render nothing.
 */
@Composable
fun showContainerItems(
    items: List<Asset>,
    showPlaceholder: Boolean = false,
    headerContent: @Composable () -> Unit,
    configurations: ContainerConfiguration,
    onClick: (Asset) -> Unit,
    loadNextPage: () -> Unit,
    onSubscribeClick: () -> Unit,
    userSubscriptionType: PackageType
) {
    when (val it = configurations.template) {
        is Container.Template.Hero -> {
            HeroCarousel(
                heroItems = items,
                isLoading = showPlaceholder,
                onItemClick = remember(onClick) {
                    { asset: Asset ->
                        onClick(asset)
                        Analytics.instance.track(HeroClickTracker(asset))
                    }
                },
                onSubscribeClick = onSubscribeClick,
                userSubscriptionType = userSubscriptionType
            )
        }
        is Container.Template.Carousel -> {
            // An empty row that is not loading collapses: height becomes 0 dp and the factor 0.1,
            // so itemMinWidth is 0 dp; otherwise the width is height times the aspect ratio, e.g.
            // a 246 dp item with ratio 1.5 gets 369 dp.
            val alpha = if (items.isEmpty() && !showPlaceholder) 0.1f else configurations.aspectRatio()
            val height = if (items.isEmpty() && !showPlaceholder) 0.dp else when (it.itemType) {
                Container.ItemType.Category -> wideItemHeight()
                Container.ItemType.ContinueWatching -> {
                    // Only the 1240..1439 dp width class gets the taller item
                    val s = LocalConfiguration.current.screenWidthDp
                    when {
                        s in 0 until 600 -> 123.dp
                        s in 600 until 905 -> 123.dp
                        s in 905 until 1240 -> 123.dp
                        s in 1240 until 1440 -> 246.dp
                        else -> 123.dp
                    }
                }
                Container.ItemType.Portrait -> portraitItemHeight()
                Container.ItemType.Wide -> wideItemHeight()
                Container.ItemType.MovieRecommendations -> portraitItemHeight()
                Container.ItemType.ShowRecommendations -> wideItemHeight()
            }

            Carousel(
                headerContent = headerContent,
                items = items,
                showTitle = showPlaceholder,
                itemMinWidth = height * alpha,
                itemHeight = height.value,
                onClick = remember(onClick) {
                    { asset: Asset ->
                        onClick(asset)
                        Analytics.instance.track(CarouselItemClickTracker(asset))
                    }
                },
                loadNextPage = loadNextPage,
                userSubscriptionType = userSubscriptionType
            )
        }
        is Container.Template.Grid -> {
            // BoxWithConstraints supplies maxWidth from the incoming constraints, so the column
            // count follows the space actually given to the grid.
            BoxWithConstraints(Modifier.fillMaxWidth()) {
                // Number of columns that fit the available width
                val size =
                    (maxWidth / if (it.itemType !is Container.ItemType.Wide &&
                            it.itemType !is Container.ItemType.ContinueWatching
                        ) 112.dp else 182.dp).roundToInt()
                val aspectRatio = configurations.aspectRatio()

                // Grid clicks go straight to onClick with no analytics event, unlike the hero and
                // carousel branches.
                AssetRows(
                showPlaceholderWhenEmpty = showPlaceholder,
                items = items,
                headerContent = headerContent,
                columns = size,
                aspectRatio = aspectRatio,
                onClick = onClick,
                userSubscriptionType = userSubscriptionType,
                )
            }
        }
        else -> {}
    }
}

@Composable
fun showContainerSection(
    viewStateFlow: StateFlow<ModuleViewState>,
    onClick: (Asset) -> Unit,
    onItemPlay: (Asset) -> Unit,
    onSeeAll: (Container) -> Unit,
    onSubscribeClick: () -> Unit,
    userSubscriptionType: PackageType
) {
    // Collection pauses while the lifecycle is below STARTED, and the last value is kept until
    // collection resumes.
    val state = viewStateFlow.collectAsStateWithLifecycle()

    // A Continue Watching row that finished loading with no items returns before anything is
    // composed, header included; while still loading it is drawn with placeholders.
    if (state.value.template.itemType is Container.ItemType.ContinueWatching
        && state.value.items.isEmpty()
        && !state.value.isLoading
    ) {
        return
    }

    // An error state animates the whole section, header included, out of view.
    AnimatedVisibility(visible = !state.value.isError) {
        val headerContent: @Composable () -> Unit = {
            ModuleContent(state, onSeeAll)()
        }

        // Clicks go through a remembered AssetClickHandler built from onItemPlay, onClick and the
        // state; paging is an empty lambda, so rows drawn here never request more pages.
        showContainerItems(
            state.value.items,
            state.value.isLoading,
            headerContent,
            ContainerConfiguration(state.value.container.template),
            remember(state, onItemPlay, onClick) { AssetClickHandler(onItemPlay, onClick, state) },
            {},
            onSubscribeClick,
            userSubscriptionType
        )
    }
}

/**
 * Full-page grid for one container that pages through onNextPage using the offset held in state.
 */
@Composable
fun showGridContainer(
    paddingValues: PaddingValues,
    viewStateFlow: StateFlow<ModuleViewState>,
    onNextPage: (Container, Int) -> Unit,
    onClick: (Asset) -> Unit,
    userSubscriptionType: PackageType
) {
    val state = viewStateFlow.collectAsStateWithLifecycle()

    // && binds tighter than ||: the grid shows while loading, even on error, or once loading ended
    // with items and no error; an errored or empty finished load shows nothing.
    if (!state.value.isError && state.value.items.isNotEmpty() || state.value.isLoading) {

        val title = state.value.container.title

        AssetGrid(
            title = title,
            showPlaceholderWhenEmpty = state.value.isLoading,
            items = state.value.items,
            gridTemplate = state.value.container.template as Container.Template.Grid,
            contentPadding = paddingValues,
            onClick = remember(state, onClick) {
                { asset: Asset ->
                    trackContainerItemClick(state.value.container.title, asset)
                    onClick(asset)
                }
            },
            loadNextPage = remember(state, onNextPage) {
                {
                    // Skips requests while a page is loading or when no pages remain, so repeated
                    // end-of-list callbacks do not ask for the same offset twice.
                    if (state.value.hasMorePage && !state.value.isLoading) {
                        onNextPage(state.value.container, state.value.offset)
                    }
                }
            },
            userSubscriptionType = userSubscriptionType,
        )
    }
}
