package showdetails

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import contentdetail.ShowDetailsScreen
import app.contentdetail.show.ShowDetailsViewModel
import app.contentdetail.show.ShowDetailsViewModelFactory
import dagger.hilt.android.EntryPointAccessors
import di.ShowDetailsEntryPoint
import tracking.trackScreen
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.isp.ContentProviderMetadata
import tv.accedo.elevate.domain.model.subscription.PackageType

/**
 * Composable destination for the show details screen, built from a fixed page and callbacks and
 * invoked with the back stack entry of each visit.
 */
class ShowDetailsDestination(
    private val page: Page,
    private val comingSoon: Boolean,
    private val onBack: () -> Unit,
    private val onAssetClick: (Asset) -> Unit,
    private val onMediaClick: (Media) -> Unit,
    private val onSeasonClick: () -> Unit,
    private val onEpisodeClick: () -> Unit,
    private val onProviderClick: (ContentProviderMetadata) -> Unit,
    private val onWatchClick: () -> Unit,
    private val onSubscribeClick: () -> Unit,
    private val packageType: PackageType,
): (@Composable (NavBackStackEntry) -> Unit) {

    @Composable
    override fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Missing arguments fall back to empty strings, so the view model always receives non-null
        // ids.
        val assetId = navBackStackEntry.arguments?.getString("assetId") ?: ""
        val seasonId = navBackStackEntry.arguments?.getString("seasonId") ?: ""
        val episodeId = navBackStackEntry.arguments?.getString("episodeId") ?: ""
        // With no arguments bundle, autoPlay is false; the coming-soon flag comes from the
        // constructor, not from the route.
        val autoPlay = navBackStackEntry.arguments?.getBoolean("autoPlay") ?: false
        val isComingSoon = comingSoon
        // The view model is keyed by page.id, so entries showing the same page share one instance,
        // and the factory arguments only take effect when that instance is first created.
        val viewModel: ShowDetailsViewModel = viewModel(
            key = page.id,
            factory = ShowDetailsViewModelFactory(
                factory = EntryPointAccessors.fromActivity<ShowDetailsEntryPoint>(LocalContext.current as Activity).factory(),
                contentCard = page,
                assetId = assetId,
                seasonId = seasonId,
                episodeId = episodeId,
                autoPlay = autoPlay,
                isComingSoonModifier = isComingSoon,
            )
        )
        // The screen gets the same comingSoon value that was passed to the view model.
        ShowDetailsScreen(
            viewModel = viewModel,
            onBack = onBack,
            onAssetClick = onAssetClick,
            onMediaClick = onMediaClick,
            onSeasonClick = onSeasonClick,
            onEpisodeClick = onEpisodeClick,
            isComingSoon = comingSoon,
            onProviderClick = onProviderClick,
            onWatchTrailer = onWatchClick,
            onSubscribe = onSubscribeClick,
            packageType = packageType,
        )

        // Called on every recomposition of this destination, after the screen content.
        trackScreen(screenName = "Show Details", type = "details")
    }
}
