/*
 * Registers the my-content destination in a navigation graph, reachable by its route and by its
 * deep links. Each time the destination is composed, it gets Hilt's entry point from the hosting
 * activity and builds a view model for the given page, scoped to the back stack entry. It then
 * hands that view model and the click callbacks to the screen.
 */
package app.pages2

import android.app.Activity
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.deeplink.NavigationRouteBuilder
import dagger.hilt.android.EntryPointAccessors
import entrypoints.MyContentEntryPoint
import mycontent.MyContentScreen
import mycontent.MyContentViewModel
import mycontent.MyContentViewModelProviderFactory
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Page

/** The links that open My content. */
val myContentDeepLinks = NavigationRouteBuilder.build("my-content", emptyList())

fun NavGraphBuilder.setPageContent(
    page: Page,
    onAssetClick: (asset: Asset) -> Unit,
    onContentClick: () -> Unit,
    onSubscribeClick: () -> Unit,
) {
    composable("my-content", deepLinks = myContentDeepLinks) { navBackStackEntry ->
        val context = LocalContext.current
        // The cast throws a ClassCastException when the composition's context is not itself an
        // Activity, for example a wrapped context.
        val activity = context as Activity
        val entryPoint = EntryPointAccessors.fromActivity(
            activity,
            MyContentEntryPoint::class.java
        )

        // The view model is scoped to this back stack entry
        val viewModel: MyContentViewModel = viewModel(
            viewModelStoreOwner = navBackStackEntry,
            factory = MyContentViewModelProviderFactory(entryPoint.viewModelFactory(), page = page)
        )
        // Click callbacks are passed through unchanged.
        MyContentScreen(
            viewModel = viewModel,
            onItemClick = onAssetClick,
            onDismiss = onContentClick,
            onSubscribeClick = onSubscribeClick,
        )
    }
}
