package app.viewall

import androidx.activity.w
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.room.o
import components.NavigateUpButton
import components.SurfacePanel
import app.ui.buttons.TabRow
import grid.AssetGrid
import localization.getLocalizedString
import theme.LocalElevateColors
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.app1001.android.R
import x.i

/**
 * Shows either a no-content message or a paged asset grid under a top bar with an up button.
 */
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
    TabRow(
        topBar = {
            CategoryTopBar(topBarTitle, actions, onNavUp)
        }

    ) { paddingValues ->
        when {
            // The empty message only shows once loading has finished; while the first page is in
            // flight the grid is drawn with no items instead.
            dataState.items.isEmpty() && !dataState.isLoading -> {
                Text(
                    text = getLocalizedString(R.string.categoryNoContentText),
                    modifier = Modifier
                        .i(1f)
                        .padding(
                            start = 32.dp, top = 16.dp, end = 16.dp, bottom = 32.dp
                        ),
                    color = LocalElevateColors.current.colorOnBackground,
                    fontSize = 24.sp,
                    style = MaterialTheme.typography.h2
                )
            }

            else -> {
                // The grid layout always uses the Grid template with the state's item type,
                // whatever template kind the state holds.
                AssetGrid(
                    items = dataState.items,
                    grid = Container.Template.Grid(dataState.template.itemType),
                    paddingValues = paddingValues,
                    onItemClick = { asset ->
                        // Passes the category title along with the selected asset before handing it on
                        o(dataState.title, asset)
                        onItemClick(asset)
                    },
                    onLoadNextPage = loadNextPage,
                    enablePaging = enablePaging,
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
    // Modifier.w() is applied to the top bar panel as it stands.
    SurfacePanel(
        modifier = Modifier.w(),
        navigationIcon = { NavigateUpButton(onNavUp) },
        title = topBarTitle, actions = actions
    )
}
