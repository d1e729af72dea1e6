/*
 * Shows the view-all destination. It reads the route arguments and restores the title's slashes,
 * then URL-decodes the query, type and template. It builds a ViewAllViewModel through the Hilt
 * entry point of the host activity and renders the shared category content. The user's package
 * type is collected as lifecycle-aware state and passed down. The click handler is chosen from the
 * live flag and the view-all type.
 */
package app.category

import android.app.Activity
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.di.ViewModelFactoryProvider
import app.ui.tracking.trackScreen
import app.viewall.CategoryScreen as ViewAllContent
import app.viewall.ViewAllViewModel
import app.viewall.ViewAllViewModelFactory
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.StateFlow
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.subscription.PackageType

internal class ViewAllScreen(
    private val packageType: StateFlow<PackageType>,
    private val page: Page,
    private val onBack: () -> Unit,
    private val onContinueAssetClick: (Asset) -> Unit,
    private val onAssetClick: (Asset) -> Unit,
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Falls back to false when there is no arguments bundle, matching the declared default of
        // the live-content argument.
        val liveContent = navBackStackEntry.arguments?.getBoolean("liveContent") ?: false
        val userPackageType = packageType.collectAsStateWithLifecycle()
        val encodedTitle = navBackStackEntry.arguments?.getString("categoryTitle") ?: ""
        // The route carries slashes of the title as underscores.
        val title = encodedTitle.replace("_", "/")
        val query = Uri.decode(navBackStackEntry.arguments?.getString("categoryQuery")) ?: ""
        // Unlike the query and the template, this value has no empty-string fallback before it
        // goes to the factory.
        val viewAllType = Uri.decode(navBackStackEntry.arguments?.getString("viewAllType"))
        val containerTemplate = Uri.decode(navBackStackEntry.arguments?.getString("containerTemplate")) ?: ""

        // The cast requires an Activity context; with any other context it throws.
        val assistedFactory = EntryPointAccessors.fromActivity(
            LocalContext.current as Activity,
            ViewModelFactoryProvider::class.java,
        ).viewAllViewModelFactory()
        // The view model is keyed to this back stack entry, so recompositions reuse it and the
        // factory runs only on first creation.
        val viewModel = viewModel<ViewAllViewModel>(
            viewModelStoreOwner = navBackStackEntry,
            extras = navBackStackEntry.defaultViewModelCreationExtras,
            factory = ViewAllViewModelFactory(
                factory = assistedFactory,
                page = page,
                title = title,
                query = query,
                viewAllType = viewAllType,
                containerTemplate = containerTemplate,
            ),
        )

        // Live content always adds a background and routes clicks to onContinueAssetClick.
        // Otherwise only the CONTINUE_WATCHING type uses that handler, and every other type uses
        // onAssetClick. For example, liveContent false with viewAllType CATEGORY selects
        // onAssetClick.
        ViewAllContent(
            addBackground = liveContent,
            viewModel = viewModel,
            onNavUp = onBack,
            onItemClick = if (liveContent) onContinueAssetClick else if (Uri.decode(navBackStackEntry.arguments?.getString("viewAllType")) != ViewAllType.CONTINUE_WATCHING.name) onAssetClick else onContinueAssetClick,
            userSubscriptionType = userPackageType.value,
        )
        // Tracked under a fixed name, unlike the category screen, which uses its title.
        trackScreen("Category", "category")
    }
}
