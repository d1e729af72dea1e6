/*
 * Turns the application, cast, connection and cast-error streams into Compose state, and draws
 * MainScreen only after the configuration has yielded a usable menu set. Each collected State is
 * read inside invoke, so any new emission recomposes this content and re-evaluates both the guard
 * and the arguments. The auth, package-type, safe-mode and intent holders are passed through
 * uncollected, leaving their collection to MainScreen. The callbacks are forwarded unchanged, and
 * this class keeps no state of its own beyond its constructor references.
 */
package app.navigation

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import app.injection.ApplicationState
import app.navigation2.MainScreen
import app.player.controls.PlayerUiEvent
import kotlinx.coroutines.flow.StateFlow
import network.ConnectivityManager
import network.VpnDetector
import tv.accedo.elevate.app.ElevateViewModel
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.cms.ApplicationStatus
import tv.accedo.elevate.domain.model.safeMode.SafeModeActivationState
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.vdk.chromecast.CastDelegate

/**
 * Composable body of the "main_destination" route; collects the app config, connection and cast
 * state, then hands them with the callbacks to MainScreen.
 */
class MainDestinationContent(
    private val connectivityManager: ConnectivityManager,
    private val vpnDetector: VpnDetector,
    private val stateFlow: StateFlow<ApplicationState>,
    private val castErrorFlow: StateFlow<PlayerUiEvent>,
    private val castDelegate: CastDelegate,
    private val viewModel: ElevateViewModel,
    private val authStateFlow: StateFlow<AuthState>,
    private val onCastError: (PlayerUiEvent) -> Unit,
    private val onMediaSelected: (Media) -> Unit,
    private val onChangeLanguage: (String) -> Unit,
    private val onReloadConfiguration: () -> Unit,
    private val onProgress: (Long, Long) -> Unit,
    private val onIntent: (Intent) -> Unit,
    private val packageTypeFlow: StateFlow<PackageType>,
    private val intentFlow: State<Intent?>,
    private val safeModeStateFlow: StateFlow<SafeModeActivationState>
) : @Composable (NavBackStackEntry) -> Unit {
    /**
     * The body reads only the constructor's values, so it draws the same way for any back stack
     * entry of the route.
     */
    @Composable
    override fun invoke(
        entry: NavBackStackEntry
    ) {
        // collectAsState on a StateFlow starts from the flow's current value, so the guard below
        // always has a config snapshot to test, even on the first frame.
        val state = stateFlow.collectAsState()
        // The connection is collected with the current reading as its initial value, so the first
        // frame has a value before any emission.
        val connectionState = connectivityManager.observeConnectionState()
            .collectAsState(connectivityManager.getAvailabilityState())
        // Collected here so that a new cast error recomposes this content; MainScreen receives the
        // current value together with onCastError.
        val castError = castErrorFlow.collectAsState()
        // Cast state comes from castDelegate.mediaState and is passed beside the delegate itself,
        // so MainScreen gets both the current value and the control object.
        val castState = castDelegate.mediaState.collectAsState()
        // Renders only once the config has loaded with navigation menus
        if (state.value.applicationStatus != ApplicationStatus.NO_OP && state.value.applicationStatus != ApplicationStatus.ERROR && state.value.navigationMenus.isNotEmpty() && state.value.startingNavigationMenu != null) {
            // The !! on startingNavigationMenu holds because the guard has just checked that same
            // state for null. A new ProcessEventFunction wrapping viewModel is built on every
            // recomposition. vpnDetector.isVpnActive() is a plain call rather than an observed
            // flow, so a VPN change shows only when something else recomposes. isPlayerExpanded
            // takes the searchEnabled config flag and autoPlayEnabled takes
            // recommendationsEnabled, so those two config fields drive those parameters.
            MainScreen(
                eventProcessor = ProcessEventFunction(viewModel),
                isVpnActive = vpnDetector.isVpnActive(),
                applicationStatus = state.value.applicationStatus,
                showVpnWarning = state.value.blockVPNConnection,
                vpnWarningDuration = state.value.vpnErrorBarDisableAfter,
                startingNavigationMenu = state.value.startingNavigationMenu!!,
                navigationMenus = state.value.navigationMenus,
                subNavigationRoutes = state.value.subNavigationRoutes,
                castDelegate = castDelegate,
                castState = castState.value,
                userSubscriptionTypeFlow = packageTypeFlow,
                hideCastDialog = state.value.isCastDialogDisabled,
                superCellSubscriptionFlow = viewModel.superCellSubscriptionState,
                intentState = intentFlow,
                authStateFlow = authStateFlow,
                connectionState = connectionState.value,
                castError = castError.value,
                updateCastError = onCastError,
                openPlayer = onMediaSelected,
                onNewLanguageSet = onChangeLanguage,
                onRetryAppInit = onReloadConfiguration,
                updateBookmark = onProgress,
                onLaunchCastExpandedView = onIntent,
                isPlayerExpanded = state.value.searchEnabled,
                autoPlayEnabled = state.value.recommendationsEnabled,
                localeCode = state.value.localeCode,
                specialPagesEntries = state.value.specialPagesEntries,
                safeModeActivationStateFlow = safeModeStateFlow,
                startSubscriptionFlowEffect = viewModel.mainScreenEvents,
                effects = viewModel.effects,
            )
        }
    }
}
