package app.viewall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import theme.AppTheme
import theme.LocalElevateColors
import tv.accedo.elevate.domain.model.Asset

@Composable
fun CategoryScreen(
    viewModel: CategoryViewModel,
    onNavUp: () -> Unit,
    onItemClick: (Asset) -> Unit
) {
    val state by viewModel.state.collectAsState()
    val events = viewModel::processEvent
    // The page's own colours override the current theme colours for this screen only.
    val colors = LocalElevateColors.current.copyWith(viewModel.page.colorsMap)

    AppTheme(colors) {
        // Requests the next page only when more exist and none is loading, so repeated scroll
        // triggers near the end don't start overlapping fetches.
        val loadNextPage: () -> Unit = {
            if (state.hasMorePage && !state.isLoading) {
                events.invoke(CategoryEvent.OnLoadNextPage(state.offset))
            }
        }

        val localStateVal = state.userSubscriptionType

        CategoryContent(
            topBarTitle = state.title,
            dataState = state,
            enablePaging = true,
            loadNextPage = loadNextPage,
            onNavUp = onNavUp,
            onItemClick = onItemClick,
            userSubscriptionType = localStateVal
        )
    }
}
