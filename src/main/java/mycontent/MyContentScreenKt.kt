/*
 * Builds the My Content screen in Compose: a themed scaffold whose top bar and body come from
 * lambda classes, plus a pager of tabbed sections, each shown as an asset grid or an empty
 * message. MyContentScreen collects the view model's state, derives the theme colors from the
 * page's color map, reports the screen and fires a page-enter event through a disposable effect.
 * MyContentPager drives the tab row and the pager from one shared pager state. Once data arrives,
 * it moves to the first non-empty section unless a scroll has already happened.
 */
package mycontent

import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.app1001.android.R
import app.elevate.theme.ElevateDimens as AppDimens
import app.elevate.theme.AppTheme
import app.elevate.theme.colorOnBackground
import app.elevate.theme.ElevateLocals.palette as LocalPalette
import app.assets.grid.AssetGrid
import androidx.compose.material.Scaffold as ScreenBase
import components.FilterTabRow as TabRow
import app.localization.getLocalizedString as localizedString
import app.ui.tracking.trackScreen

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MyContentModule(
    moduleState: MyContentModuleState,
    onClickTile: (Asset) -> Unit,
    onRemoveTile: (Asset) -> Unit,
    editMode: Boolean,
    @StringRes emptyText: Int,
    packageType: PackageType
) {
    // A section with no items shows the caller's empty text instead of a grid.
    if (moduleState.items.isEmpty()) {
        EmptyState(emptyText)
    } else {
        val padding = AppDimens.topBarHeight
        // Portrait-like items get more columns on wider screens
        val cols = when (moduleState.template.itemType) {
            Container.ItemType.Portrait, Container.ItemType.MovieRecommendations -> {
                // Example: a 600dp-wide screen gives 3 columns and 905dp or wider gives 5, while
                // any other item type gets 2 at every width.
                when (LocalConfiguration.current.screenWidthDp) {
                    in 0..904 -> 3
                    else -> 5
                }
            }

            else -> 2
        }
        // Remove controls appear only in edit mode, and the grid header is left empty.
        AssetGrid(
            items = moduleState.items,
            headerContent = { },
            columnCount = cols,
            aspectRatio = AppDimens.getAspectRatio(moduleState.template.itemType),
            onClick = onClickTile,
            onRemove = onRemoveTile,
            userSubscriptionType = packageType,
            showRemove = editMode,
        )
    }
}

@Composable
fun EmptyState(
    @StringRes textRes: Int = R.string.myContentEmptyText
) {
    // The box fills all available space so the message centers in the whole area.
    Box(modifier = Modifier.fillMaxSize()) {
        Text(
            text = localizedString(textRes),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = 32.dp, top = 16.dp, end = 16.dp, bottom = 32.dp),
            color = LocalPalette.current.colorOnBackground,
            fontSize = 18.sp,
        )
    }
}

@Composable
fun MyContentScreen(
    viewModel: MyContentViewModel,
    onItemClick: (Asset) -> Unit,
    onDismiss: () -> Unit,
    onSubscribeClick: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen stops taking state
    // updates in the background.
    val state = viewModel.observeState().collectAsStateWithLifecycle()

    // The palette is rebuilt from the current one plus the page's colors map, so the colors follow
    // the latest page state.
    AppTheme(
        colors = LocalPalette.current.copyWith(state.value.page.colorsMap),
    ) {
        ScreenBase(
            topBar = { EditWatchlistScreenLambda(onDismiss, 0, state, viewModel)() },
            content = { ContentListLambda(onItemClick, 0, onSubscribeClick, state, viewModel)(it) },
        )
    }
    trackScreen(state.value.page.title, "myContent")

    // Keying on Unit starts the effect once when the screen enters composition, not on each
    // recomposition, so the enter event is tracked once per entry.
    DisposableEffect(Unit, DisposeEffectLambda)
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun MyContentPager(
    state: MyContentState,
    sections: List<MyContentModuleState>,
    onAssetClick: (Asset) -> Unit,
    onAssetRemove: (Asset) -> Unit,
    onRetry: () -> Unit,
    type: PackageType
) {
    val pagerState = rememberPagerState(initialPage = 0)
    // A remembered latch that never resets: once set, the automatic page correction below is
    // skipped for the rest of this composition.
    val isUserScrolling = remember { mutableStateOf(false) }
    // Reruns whenever scrolling starts or stops, and only a start sets the latch. Any scroll sets
    // it, including the animated one launched below.
    LaunchedEffect(pagerState.isScrollInProgress) {
        if (pagerState.isScrollInProgress && !isUserScrolling.value) {
            isUserScrolling.value = true
        }
    }
    // Re-run when sections change (e.g. the data loads), so the initial page can be corrected
    // once content arrives.
    LaunchedEffect(sections) {
        // An empty section list leaves the pager alone because there is no page to move to.
        if (sections.isNotEmpty()) {
            // Example: item counts 0, 0, 4 give page 2, and when every section is empty
            // indexOfFirst returns -1, so page 0 is used.
            val initialPage = sections.indexOfFirst { it.items.isNotEmpty() }.let {
                if (it == -1) 0 else it
            }
            // No animation runs when the pager is already on that page or after a scroll has been
            // seen.
            if (pagerState.currentPage != initialPage && !isUserScrolling.value) {
                pagerState.animateScrollToPage(initialPage)
            }
        }
    }

    val scope = rememberCoroutineScope()
    Column {
        // The selected tab reads pagerState.currentPage, and tab clicks scroll that same state
        // through the remembered scope, which keeps tabs and pages in step.
        TabRow(
            sections,
            { index, module -> ContentTitleLambda(index, module) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppDimens.sectionSpacing.dp + 16.dp,
                    top = 0.dp,
                    end = AppDimens.sectionSpacing.dp + 16.dp
                ),
            selectedTabIndex = pagerState.currentPage,
            onTabClick = PageChangedLambda(scope, pagerState)
        )

        // One page per section, and each page is rendered by SavedContentPage with its index.
        HorizontalPager(
            count = sections.size,
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
            verticalAlignment = Alignment.Top,
            content = { page -> SavedContentPage(sections, onRetry, onAssetClick, onAssetRemove, type, state)(this, page) }
        )
    }
}
