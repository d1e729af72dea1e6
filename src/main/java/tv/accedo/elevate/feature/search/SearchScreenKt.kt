/*
 * Builds the search screen, with a back button and query field on top. Below them it shows either
 * the CMS page, while the query is under the threshold, or a filterable grid of movie, series and
 * show results. SearchScreen reads SearchViewModel state and turns user actions into
 * SearchViewEvent calls. SearchResultPagedModuleView merges the three result states, tracks the
 * selected filter tab, and moves a pager to the first non-empty category until the user scrolls
 * it. Result clicks become ItemClick events, the screen navigates once state.fullAsset is set, and
 * errors show a one-button dialog.
 */
package tv.accedo.elevate.feature.search

import analytics.Analytics
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import components.AppScaffold
import components.FilterTabRow
import components.SearchTextField
import components.TopBar
import grid.GridModuleView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import mapper.rememberContainerModules
import app.home.ModuleViewState
import modules.PageView
import app.elevate.theme.ElevateLocals.palette as LocalThemeColors
import app.elevate.theme.background as backgroundColor
import app.elevate.theme.textColor
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.app1001.android.R

/**
 * Shows the three result categories as one grid under a three-tab filter, always in the order
 * movies, then series, then shows. Clicks go to onItemClick and are then reported to Analytics,
 * and onNextPage is passed straight to the grid for paging.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun SearchResultPagedModuleView(
    modifier: Modifier,
    query: String,
    movieResultViewState: ModuleViewState,
    showResultViewState: ModuleViewState,
    seriesResultViewState: ModuleViewState,
    onNextPage: () -> Unit,
    onItemClick: (Asset) -> Unit,
    userSubscriptionType: PackageType
) {
    // Only the two effects at the end read this: its scroll progress sets userScrolled, and
    // ScrollToFirstNonEmpty scrolls it.
    val pagerState = rememberPagerState()
    // Becomes true once the pager starts scrolling, and nothing here sets it back. It is also
    // passed as ScrollToFirstNonEmpty's isLoading flag, so automatic scrolling stops after the
    // first user scroll.
    val userScrolled = remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        // True while any of the three categories is still loading. It hides the tabs and the grid
        // title and holds back the no-results message.
        val isLoading = movieResultViewState.isLoading || seriesResultViewState.isLoading ||
            showResultViewState.isLoading
        // Rebuilt whenever any of the three state objects changes, so it holds the latest
        // unfiltered results. It only decides whether the tabs or the no-results text appear.
        val allItems = remember(movieResultViewState, seriesResultViewState, showResultViewState) {
            mutableStateOf(movieResultViewState.items + seriesResultViewState.items + showResultViewState.items)
        }
        // Has no keys, so it keeps its first value until the effect below overwrites it; this is
        // the list the grid actually shows.
        val displayedItems = remember {
            mutableStateOf(movieResultViewState.items + seriesResultViewState.items + showResultViewState.items)
        }
        // Tab index into resultStates (0 movies, 1 series, 2 shows). It has no remember keys, so
        // it survives changes of the result states.
        var selectedIndex by remember { mutableStateOf(-1) }
        // Kept in the same order as the tabs, so tab i takes its title and items from
        // resultStates[i].
        val resultStates = remember(movieResultViewState, seriesResultViewState, showResultViewState) {
            mutableStateListOf(movieResultViewState, seriesResultViewState, showResultViewState)
        }
        // -1 shows the results of all categories together
        LaunchedEffect(movieResultViewState, seriesResultViewState, showResultViewState, selectedIndex) {
            // Runs after composition, so after new results arrive the grid can briefly show the
            // previous list. For example, selectedIndex 1 shows only series items, while -1 shows
            // movies + series + shows.
            displayedItems.value = if (selectedIndex == -1) {
                movieResultViewState.items + seriesResultViewState.items + showResultViewState.items
            } else {
                resultStates[selectedIndex].items
            }
        }
        // Tabs appear only once loading has finished and at least one category has items, even
        // when the selected category is empty.
        if (!isLoading && allItems.value.isNotEmpty()) {
            // Clicking the selected tab again clears the filter: with tab 2 selected, clicking 2
            // gives -1 and clicking 0 gives 0.
            FilterTabRow(
                tabs = List(3) { it },
                tabTitle = { index, _ -> stringResource(resultStates[index].itemTypeTitle) },
                selectedTabIndex = selectedIndex,
                onTabClick = { index, _ -> selectedIndex = if (selectedIndex == index) -1 else index }
            )
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // The no-results text needs all loading to be done and all three lists to be empty;
            // during loading the grid branch runs with an empty title.
            if (!isLoading && allItems.value.isEmpty()) {
                Text(
                    text = stringResource(R.string.noResultsFound, query),
                    modifier = Modifier.align(Alignment.Center),
                    color = LocalThemeColors.current.textColor,
                    fontSize = 16.sp,
                    style = MaterialTheme.typography.body1
                )
            } else {
                val items = displayedItems.value
                // The title is blank while loading or when the selected category has no items, so
                // an empty filtered tab shows an untitled, empty grid.
                GridModuleView(
                    title = if (!isLoading && displayedItems.value.isNotEmpty()) {
                        stringResource(R.string.searchResultsTitle)
                    } else {
                        ""
                    },
                    items = items,
                    template = Container.Template.Grid(Container.ItemType.Portrait),
                    onItemClick = { asset ->
                        onItemClick(asset)
                        Analytics.instance.track(AssetClickTracker(asset))
                    },
                    onNextPage = onNextPage,
                    userSubscriptionType = userSubscriptionType
                )
            }
        }
        // Keyed on the scroll flag, so it runs when each scroll starts and when it ends, and
        // records only the start.
        LaunchedEffect(pagerState.isScrollInProgress) {
            if (pagerState.isScrollInProgress) {
                userScrolled.value = true
            }
        }
        // Scrolls to the first category with results until the user scrolls the pager
        LaunchedEffect(userScrolled.value, movieResultViewState, seriesResultViewState, showResultViewState) {
            // The suppliers return captured values and read no snapshot state. Each snapshotFlow
            // therefore emits once, and combine runs the scroll check once per launch. The effect
            // relaunches when userScrolled or any result state changes, and the check is skipped
            // once userScrolled is true.
            combine(
                snapshotFlow(MovieStateSupplier(movieResultViewState)),
                snapshotFlow(SeriesStateSupplier(seriesResultViewState)),
                snapshotFlow(ShowStateSupplier(showResultViewState))
            ) { movieState, seriesState, showState ->
                ScrollToFirstNonEmpty(movieState, showState, seriesState, pagerState, userScrolled).run()
            }.collect()
        }
    }
}

/**
 * Gets SearchViewModel from Hilt by default and sends all user actions to model.processEvent.
 */
@Composable
fun SearchScreen(
    model: SearchViewModel = hiltViewModel(),
    onItemClick: (Asset) -> Unit,
    onNavUp: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    // Collects the view model state only while the lifecycle is at least started, and recomposes
    // on each new value.
    val state by model.state.collectAsStateWithLifecycle()
    val onEvent: (SearchViewEvent) -> Unit = model::processEvent
    // Starts true and only the dialog's buttons set it, always to false. After one dismissal,
    // later errors show no dialog while this screen stays composed.
    val showDialog = remember { mutableStateOf(true) }
    AppScaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                TopBar(
                    backgroundColor = LocalThemeColors.current.backgroundColor,
                    navigationIcon = {
                        IconButton(onClick = onNavUp) {
                            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                        }
                    },
                    title = {},
                    actions = {}
                )
                // Each edit sends the whole field value as a SearchQuery event. The shown value
                // comes back from state, so the field displays only what the model stores.
                SearchTextField(
                    value = state.searchQuery,
                    onValueChange = { onEvent(SearchViewEvent.SearchQuery(it)) },
                    focusRequester = focusRequester,
                    placeholder = stringResource(R.string.search),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)
                )
            }
        },
        content = { padding ->
            if (state.isQueryBelowThreshold) {
                // Short queries show the CMS search page instead of results. Its item clicks go
                // straight to onItemClick, and container, focus and retry actions do nothing.
                PageView(
                    modules = rememberContainerModules(state.page.containerList),
                    onItemClick = onItemClick,
                    onContainerClick = {},
                    onItemFocus = {},
                    query = state.searchQuery.text,
                    onRetry = {},
                    userSubscriptionType = state.userSubscriptionType
                )
            } else {
                // Item clicks here go to the model as ItemClick events instead of navigating;
                // navigation happens in the fullAsset effect below.
                SearchResultPagedModuleView(
                    modifier = Modifier.fillMaxSize().padding(8.dp),
                    query = state.searchQuery.text,
                    movieResultViewState = state.movieResultsViewState,
                    showResultViewState = state.showResultsViewState,
                    seriesResultViewState = state.seriesResultsViewState,
                    onNextPage = { onEvent(SearchViewEvent.FetchNextPage) },
                    onItemClick = { onEvent(SearchViewEvent.ItemClick(it)) },
                    userSubscriptionType = state.userSubscriptionType
                )
            }
            if (state.isError) {
                if (showDialog.value) {
                    // Both dismissing the dialog and pressing OK hide it and send ClearSelection;
                    // the dialog has an empty text body.
                    AlertDialog(
                        onDismissRequest = {
                            showDialog.value = false
                            onEvent(SearchViewEvent.ClearSelection)
                        },
                        buttons = {
                            TextButton(onClick = {
                                showDialog.value = false
                                onEvent(SearchViewEvent.ClearSelection)
                            }) {
                                Text(text = stringResource(android.R.string.ok))
                            }
                        },
                        modifier = Modifier.padding(16.dp),
                        text = {}
                    )
                }
            } else {
                // Opens the selected asset, then clears the selection
                val selectedAsset = state.fullAsset
                // Runs as an effect keyed on the selected asset, so onItemClick and ClearSelection
                // fire once each time the selection changes while showAlert is false.
                LaunchedEffect(selectedAsset) {
                    // The effect also runs with null, both on first composition and whenever
                    // fullAsset is cleared, and then sends only ClearSelection. For example, null
                    // to A calls onItemClick(A) and then ClearSelection, and A to null sends
                    // ClearSelection again. Leaving this branch when isError becomes true cancels
                    // the effect.
                    if (selectedAsset != null) {
                        onItemClick(selectedAsset)
                    }
                    onEvent(SearchViewEvent.ClearSelection)
                }
            }
        }
    )
}
