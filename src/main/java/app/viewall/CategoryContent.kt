/*
 * Shows one category as an asset grid under a top bar with a back button, or a localized
 * no-content message when nothing is loaded. CategoryContent reads a CategoryDataState to choose
 * between the two bodies, and CategoryTopBar builds the bar from the title, optional actions and
 * the nav-up callback. Paging requests go to the grid unchanged, and each item click is tracked
 * before it reaches the caller.
 */
package app.viewall

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.trackContainerItemClick
import components.NavigateUpButton
import components.SurfacePanel
import androidx.compose.material.Scaffold as TabRow
import app.assets.grid.AssetGrid
import app.localization.getLocalizedString
import app.elevate.theme.ElevateLocals.palette as LocalElevateColors
import app.elevate.theme.colorOnBackground
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.app1001.android.R
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun CategoryContent(
    topBarTitle: String,
    actions: @Composable (() -> Unit)? = null,
    dataState: CategoryDataState,
    enablePaging: Boolean = true,
    loadNextPage: () -> Unit,
    onNavUp: () -> Unit,
    onItemClick: (Asset) -> Unit,
    userSubscriptionType: PackageType
) {
    // TabRow here is Scaffold imported under that name; it places the top bar and hands
    // paddingValues to the grid.
    TabRow(
        topBar = {
            CategoryTopBar(topBarTitle, actions, onNavUp)
        }

    ) { paddingValues ->
        when {
            // The message needs an empty list and no load in flight, so while isLoading is true an
            // empty list still goes to the grid and the first fetch shows no message.
            dataState.items.isEmpty() && !dataState.isLoading -> {
                Text(
                    text = getLocalizedString(R.string.categoryNoContentText),
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(
                            start = 32.dp, top = 16.dp, end = 16.dp, bottom = 32.dp
                        ),
                    color = LocalElevateColors.current.colorOnBackground,
                    fontSize = 24.sp,
                    style = MaterialTheme.typography.h2
                )
            }

            else -> {
                // The grid always gets a Grid template carrying only the state's item type,
                // whatever Template variant the state holds; with the default state that is
                // Grid(Category).
                AssetGrid(
                    items = dataState.items,
                    gridTemplate = Container.Template.Grid(dataState.template.itemType),
                    contentPadding = paddingValues,
                    onClick = { asset ->
                        // Passes the category title along with the selected asset before handing it on
                        trackContainerItemClick(dataState.title, asset)
                        onItemClick(asset)
                    },
                    loadNextPage = loadNextPage,
                    userSubscriptionType = userSubscriptionType
                )
            }
        }
    }
}

@Composable
fun CategoryTopBar(
    topBarTitle: String, actions: @Composable (() -> Unit)? = null, onNavUp: () -> Unit
) {
    // Modifier is passed bare, so the panel gets no extra size or padding from here.
    SurfacePanel(
        modifier = Modifier,
        navigationIcon = { NavigateUpButton(onNavUp) },
        title = topBarTitle, actions = actions
    )
}
