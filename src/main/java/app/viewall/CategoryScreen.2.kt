package app.viewall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.elevate.theme.AppTheme
import app.elevate.theme.ElevateLocals
import app.ui.buttons.LoadingDialog
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.subscription.PackageType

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
    // The State holder itself is kept, not just its value, so LoadMoreAction reads the latest
    // state when invoked.
    val stateHolder = viewModel.state.collectAsStateWithLifecycle()
    val state by stateHolder

    // Events from the list are routed straight to the view model.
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

    // Shown outside the themed content, over it, for as long as any load is in progress.
    if (state.isLoading) {
        LoadingDialog()
    }
}
