/*
 * Registers the "main_destination" route on a navigation graph and supplies its content. The
 * builder holds the dependencies and callbacks given at construction and, whenever the route is
 * composed, hands them in a fixed positional order to MainDestinationContent. Because the builder
 * is itself a function on NavGraphBuilder, it can be passed wherever a graph-building lambda is
 * expected.
 */
package app.navigation

import android.content.Intent
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.injection.ApplicationState
import app.player.controls.PlayerUiEvent
import kotlinx.coroutines.flow.StateFlow
import network.ConnectivityManager
import network.VpnDetector
import tv.accedo.elevate.app.ElevateViewModel
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.safeMode.SafeModeActivationState
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.vdk.chromecast.CastDelegate

/**
 * Several parameters are renamed when forwarded: onCreatePlayerIntent becomes onCastError,
 * onSelected becomes onMediaSelected, onPositionSelected becomes onProgress,
 * onOpenExpandedCastController becomes onIntent, intentState becomes intentFlow, and
 * safeModeActivationFlow becomes safeModeStateFlow. Arguments are matched by position only.
 */
class MainNavGraphBuilder(
    private val connectivityManager: ConnectivityManager,
    private val vpnDetector: VpnDetector,
    private val applicationStateFlow: StateFlow<ApplicationState>,
    private val castErrorFlow: StateFlow<PlayerUiEvent>,
    private val castDelegate: CastDelegate,
    private val viewModel: ElevateViewModel,
    private val authStateFlow: StateFlow<AuthState>,
    private val onCreatePlayerIntent: (PlayerUiEvent) -> Unit,
    private val onSelected: (Media) -> Unit,
    private val onChangeLanguage: (String) -> Unit,
    private val onReloadConfiguration: () -> Unit,
    private val onPositionSelected: (Long, Long) -> Unit,
    private val onOpenExpandedCastController: (Intent) -> Unit,
    private val userSubscriptionTypeFlow: StateFlow<PackageType>,
    private val intentState: State<Intent?>,
    private val safeModeActivationFlow: StateFlow<SafeModeActivationState>,
) : (NavGraphBuilder) -> Unit {
    /**
     * Runs while the graph is being built; it only registers the route, and no content is composed
     * yet.
     */
    override fun invoke(
        builder: NavGraphBuilder
    ) {
        // This lambda runs each time the destination is composed. Navigation calls must use this
        // exact route string to reach it.
        builder.composable("main_destination") {
            // A fresh MainDestinationContent is created on every composition and invoked at once
            // with the NavBackStackEntry; no instance is kept between compositions.
            MainDestinationContent(
                connectivityManager,
                vpnDetector,
                applicationStateFlow,
                castErrorFlow,
                castDelegate,
                viewModel,
                authStateFlow,
                onCreatePlayerIntent,
                onSelected,
                onChangeLanguage,
                onReloadConfiguration,
                onPositionSelected,
                onOpenExpandedCastController,
                userSubscriptionTypeFlow,
                intentState,
                safeModeActivationFlow
            )(it)
        }
    }
}
