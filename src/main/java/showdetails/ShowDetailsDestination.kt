/*
 * Serves as the navigation-graph content for the show details screen. When invoked with a back
 * stack entry, it reads the route arguments and obtains a ShowDetailsViewModel built from them
 * plus the captured page. It then renders ShowDetailsScreen with the constructor's callbacks and
 * records a screen view. The flags, page and callbacks are fixed per instance, while the ids and
 * autoPlay come from each entry.
 */
package showdetails

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.contentdetail.show.ShowDetailsScreen
import app.contentdetail.show.ShowDetailsViewModel
import app.contentdetail.show.ShowDetailsViewModelFactory
import dagger.hilt.android.EntryPointAccessors
import di.ShowDetailsEntryPoint
import app.ui.tracking.trackScreen
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.isp.ContentProviderMetadata
import tv.accedo.elevate.domain.model.subscription.PackageType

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
        // getString returns null when the Bundle or the key is absent, so a missing id becomes an
        // empty string rather than null.
        val assetId = navBackStackEntry.arguments?.getString("assetId") ?: ""
        val seasonId = navBackStackEntry.arguments?.getString("seasonId") ?: ""
        val episodeId = navBackStackEntry.arguments?.getString("episodeId") ?: ""
        // Bundle.getBoolean already yields false for an absent key, so the elvis only covers a
        // null arguments Bundle.
        val autoPlay = navBackStackEntry.arguments?.getBoolean("autoPlay") ?: false
        val isComingSoon = comingSoon
        // The ViewModel is keyed by page.id, so a later entry with the same page but a different
        // assetId gets the existing ViewModel, and the factory with its new ids is not used. The
        // cast requires LocalContext to be an Activity, otherwise it throws ClassCastException.
        val viewModel: ShowDetailsViewModel = viewModel(
            key = page.id,
            factory = ShowDetailsViewModelFactory(
                factory = EntryPointAccessors.fromActivity<ShowDetailsEntryPoint>(LocalContext.current as Activity).showDetailsFactory(),
                page = page,
                showId = assetId,
                seasonId = seasonId,
                episodeId = episodeId,
                showTrailer = autoPlay,
                showEpisodes = isComingSoon,
            )
        )
        ShowDetailsScreen(
            viewModel = viewModel,
            onNavUp = onBack,
            onRecommendationItemClick = onAssetClick,
            openPlayer = onMediaClick,
            goToLoginScreen = onSeasonClick,
            goToSubscribeScreen = onEpisodeClick,
            isLoggedIn = comingSoon,
            handleContentProviderClick = onProviderClick,
            proceedToLogin = onWatchClick,
            handleRestrictedContent = onSubscribeClick,
            userSubscriptionType = packageType,
        )

        trackScreen("Show Details", "details")
    }
}
