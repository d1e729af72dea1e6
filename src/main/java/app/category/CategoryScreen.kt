/*
 * Shows the category destination: it reads the title, id and type arguments from the back stack
 * entry, and gets an assisted factory from the Hilt entry point of the host activity. That factory
 * builds a CategoryViewModel, which drives the shared category content, and the screen view is
 * then tracked.
 */
package app.category

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.di.ViewModelFactoryProvider
import app.ui.tracking.trackScreen
import app.viewall.CategoryScreen as CategoryContent
import app.viewall.CategoryViewModel
import app.viewall.CategoryViewModelFactory
import dagger.hilt.android.EntryPointAccessors
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Page

internal class CategoryScreen(
    private val page: Page,
    private val onBack: () -> Unit,
    private val onAssetClick: (Asset) -> Unit,
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // A missing arguments bundle or key becomes an empty string, the same value the
        // destination declares as each argument's default.
        val title = navBackStackEntry.arguments?.getString("categoryTitle") ?: ""
        val categoryId = navBackStackEntry.arguments?.getString("categoryId") ?: ""
        val categoryType = navBackStackEntry.arguments?.getString("categoryType") ?: ""
        // LocalContext is cast to Activity, so this composable only works when hosted with an
        // Activity context; any other context makes the cast throw.
        val assistedFactory = EntryPointAccessors.fromActivity(
            LocalContext.current as Activity,
            ViewModelFactoryProvider::class.java,
        ).categoryViewModelFactory()
        // Scoping the view model to the back stack entry gives one instance per destination entry,
        // and the factory is only consulted when that entry has none yet.
        val viewModel = viewModel<CategoryViewModel>(
            viewModelStoreOwner = navBackStackEntry,
            extras = navBackStackEntry.defaultViewModelCreationExtras,
            factory = CategoryViewModelFactory(
                factory = assistedFactory,
                page = page,
                categoryTitle = title,
                categoryId = categoryId,
                categoryType = categoryType,
            ),
        )
        CategoryContent(
            viewModel = viewModel,
            onNavUp = onBack,
            onItemClick = onAssetClick,
        )
        // Tracked under the category title, whereas the view-all screen tracks a fixed name.
        trackScreen(title, "category")
    }
}
