/*
 * Binds a view model to CategoryContent through two overloads, one for CategoryViewModel and one
 * for ViewAllViewModel. Each collects the view model's state, themes the screen with the page's
 * colorsMap over the current palette, and turns paging calls into view-model events. The ViewAll
 * overload also passes actions, takes the subscription type as a parameter and overlays a loading
 * dialog.
 */
package app.viewall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.elevate.theme.AppTheme
import app.elevate.theme.ElevateLocals.palette as LocalElevateColors
import tv.accedo.elevate.domain.model.Asset
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.elevate.theme.ElevateLocals
import app.ui.buttons.LoadingDialog
import tv.accedo.elevate.domain.model.subscription.PackageType

@Composable
fun CategoryScreen(
    viewModel: CategoryViewModel,
    onNavUp: () -> Unit,
    onItemClick: (Asset) -> Unit
) {
    val state by viewModel.state.collectAsState()
    val events = viewModel::processEvent
    val colors = LocalElevateColors.current.copyWith(viewModel.page.colorsMap)

    AppTheme(colors) {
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

/**
 * ViewAll container screen
 */
@Composable
fun CategoryScreen(
    addBackground: Boolean,
    viewModel: ViewAllViewModel,
    onNavUp: () -> Unit,
    onItemClick: (Asset) -> Unit,
    userSubscriptionType: PackageType,
) {
    val stateHolder = viewModel.state.collectAsStateWithLifecycle()
    val state by stateHolder

    val channel: (ViewAllEvent) -> Unit = viewModel::processEvent

    AppTheme(
        colors = ElevateLocals.palette.current.copyWith(viewModel.page.colorsMap),
    ) {
        CategoryContent(
            topBarTitle = state.title,
            actions = { ScreenContentLambda(addBackground)() },
            dataState = state,
            loadNextPage = remember(stateHolder, channel) { LoadMoreAction(channel, stateHolder) },
            onNavUp = onNavUp,
            onItemClick = onItemClick,
            userSubscriptionType = userSubscriptionType
        )
    }

    // Sits outside AppTheme and after the content, so the dialog draws above the screen whenever
    // isLoading is true.
    if (state.isLoading) {
        LoadingDialog()
    }
}
