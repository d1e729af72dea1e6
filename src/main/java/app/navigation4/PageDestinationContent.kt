/*
 * Hosts the movie details screen for one navigation back-stack entry. On each composition it reads
 * the entry's arguments, obtains the injected assisted factory through a Hilt entry point on the
 * Activity, and gets or creates a view model keyed by the page id. It then passes that view model,
 * the constructor callbacks and the latest package type to the screen.
 */
package app.navigation4

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import dagger.hilt.EntryPoints
import di.MovieDetailsEntryPoint
import kotlinx.coroutines.flow.StateFlow
import movie.detail.MovieDetailsScreen
import movie.detail.MovieDetailsViewModel
import movie.detail.MovieDetailsViewModelFactory
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.isp.ContentProviderMetadata
import tv.accedo.elevate.domain.model.subscription.PackageType

class PageDestinationContent(
    private val onRetry: () -> Unit,
    private val onSeeAll: () -> Unit,
    private val onClose: () -> Unit,
    private val onSubscribe: () -> Unit,
    private val onUpgrade: () -> Unit,
    private val onAssetClick: (Asset) -> Unit,
    private val onMediaClick: (Media) -> Unit,
    private val onProviderSelected: (ContentProviderMetadata) -> Unit,
    private val packageTypeState: StateFlow<PackageType>,
    private val page: Page,
    private val autoPlay: Boolean,
) {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Collecting here makes the screen recompose each time the package type flow emits.
        val packageType by packageTypeState.collectAsState()
        // A missing arguments bundle or missing key gives an empty asset id rather than null.
        val assetId = entry.arguments?.getString("assetId") ?: ""
        // This local shadows the constructor's autoPlay: the argument value goes to the factory,
        // while the screen below receives this.autoPlay.
        val autoPlay = entry.arguments?.getBoolean("autoPlay") ?: false
        val viewModelStoreOwner =
            checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
        val context = LocalContext.current
        // The cast requires the composition's context to be an Activity; any other context throws
        // ClassCastException here.
        val assistedFactory =
            EntryPoints.get(context as Activity, MovieDetailsEntryPoint::class.java)
                .factory()
        val factory = MovieDetailsViewModelFactory(assistedFactory, page, assetId, autoPlay)
        // Keying by page.id gives one view model per page within the owner; the factory, with its
        // asset id and autoPlay, is used only when no instance exists for that key yet.
        val movieDetailsViewModel: MovieDetailsViewModel =
            viewModel(viewModelStoreOwner = viewModelStoreOwner, key = page.id, factory = factory)
        MovieDetailsScreen(
            movieDetailsViewModel,
            onRetry,
            onAssetClick,
            onMediaClick,
            onSeeAll,
            onClose,
            this.autoPlay,
            onProviderSelected,
            onSubscribe,
            onUpgrade,
            packageType,
        )
    }
}
