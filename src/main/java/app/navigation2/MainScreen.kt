/*
 * Builds the main screen: a scaffold with the cast mini controller and up to five navigation tabs,
 * a family-mode button, the navigation host, and dialogs driven by subscription, safe-mode and
 * cast state. Auth, subscription and safe-mode flows are collected into Compose state once and
 * shared by the tab logic and the graph builder. Tabs come from the menus visible for the current
 * auth state, get a More entry when they overflow, and are matched against the back-stack route to
 * pick the selected one. Effects keyed on cast state track media, save a bookmark when the session
 * ends and show the cast dialog.
 */
package app.navigation2

import android.annotation.SuppressLint
import android.content.Intent
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.compose.material.BottomNavigation
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.Media
import cast2.ConnectionState as CastConnectionState
import cast2.CastMediaData as CastMedia
import cast2.PlaybackState as CastPlayerState
import cast2.CastState
import tv.accedo.elevate.domain.model.cms.ApplicationStatus
import tv.accedo.elevate.domain.model.cms.SpecialPagesEntries
import tv.accedo.elevate.domain.model.safeMode.SafeModeActivationState
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.SuperCellSubscriptionState
import tv.accedo.vdk.chromecast.CastDelegate
import tv.accedo.elevate.app.ElevateAction
import tv.accedo.elevate.app.StartupEvent
import tv.accedo.elevate.app.ElevateEffect
import tv.app1001.android.R
import app.common.AppScopeHolder
import app.common.TopLevelNavigationItem
import app.common.shownTo
import app.common.SubLevelNavigationItem
import app.common.MoreNavigation
import app.navigation.AppNavigator
import app.navigation.SingleTopOptions
import app.elevate.theme.ElevateLocals
import app.elevate.theme.SystemBarsColor
import app.elevate.theme.accent
import app.elevate.theme.background
import app.elevate.theme.primary
import app.availability.AvailabilityState
import app.status2.ConnectivityStatus
import app.status2.VpnStatus
import app.dialog.ClaimDialog
import app.dialog.showDisableDialog
import app.dialog.ConfirmationDialog
import app.dialog.FamilyModeDialog
import app.player.controls.PlayerUiEvent
import cast.CastMiniController
import app.ui.scaffold.ElevateScaffold

/**
 * Drawn with the palette background, a 1.5 dp accent border and a 16 dp rounded shape. The lock
 * icon has a null content description, so accessibility services get no label from the icon.
 */
@Composable
fun SafeModeSwitchButton(onClick: () -> Unit) {
    FloatingActionButton(
        onClick = onClick,
        modifier = Modifier
            .wrapContentSize()
            .border(1.5.dp, ElevateLocals.palette.current.accent, RoundedCornerShape(16.dp)),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = ElevateLocals.palette.current.background,
    ) {
        Icon(Icons.Default.Lock, contentDescription = null)
    }
}

/**
 * Composes the screen from injected state and callbacks. Most user actions leave through
 * eventProcessor as an ElevateAction instead of changing state here.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun MainScreen(
    eventProcessor: (ElevateAction) -> Unit,
    isVpnActive: Boolean,
    applicationStatus: ApplicationStatus,
    showVpnWarning: Boolean,
    vpnWarningDuration: Long,
    startingNavigationMenu: TopLevelNavigationItem,
    navigationMenus: List<TopLevelNavigationItem>,
    subNavigationRoutes: List<SubLevelNavigationItem>,
    castDelegate: CastDelegate,
    castState: CastState,
    userSubscriptionTypeFlow: StateFlow<PackageType>,
    hideCastDialog: Boolean,
    superCellSubscriptionFlow: StateFlow<SuperCellSubscriptionState>,
    intentState: State<Intent?>,
    authStateFlow: StateFlow<AuthState>,
    connectionState: AvailabilityState,
    castError: PlayerUiEvent,
    updateCastError: (error: PlayerUiEvent) -> Unit,
    openPlayer: (media: Media) -> Unit,
    onNewLanguageSet: (string: String) -> Unit,
    onRetryAppInit: () -> Unit,
    updateBookmark: (Long, Long) -> Unit,
    onLaunchCastExpandedView: (Intent) -> Unit,
    isPlayerExpanded: Boolean,
    autoPlayEnabled: Boolean,
    localeCode: String,
    specialPagesEntries: SpecialPagesEntries,
    safeModeActivationStateFlow: StateFlow<SafeModeActivationState>,
    startSubscriptionFlowEffect: Flow<StartupEvent>,
    effects: Flow<ElevateEffect>,
) {
    SystemBarsColor(
        statusBarColor = ElevateLocals.palette.current.background,
        navigationBarColor = ElevateLocals.palette.current.background,
    )
    // Keyed on Unit, so the action is sent once when MainScreen enters composition, not on each
    // recomposition. It is launched before the empty-menu check, so it fires even when nothing
    // else is drawn.
    LaunchedEffect(Unit) {
        eventProcessor(ElevateAction.MainScreenShownAction)
    }

    // With no menus there is nothing to build tabs or a graph from. Everything below is then left
    // out of composition: the scaffold, the dialogs and the cast effects.
    if (navigationMenus.isEmpty()) return

    val scaffoldState = rememberScaffoldState()
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    val navController = rememberNavController()
    val appScope = AppScopeHolder.instance
    // Read so that the resources below follow configuration changes
    LocalConfiguration.current
    val resources = LocalContext.current.resources
    val coroutineScope = rememberCoroutineScope()
    val appNavigator = remember(scaffoldState, bottomSheetNavigator, navController, appScope, resources, coroutineScope) {
        AppNavigator(scaffoldState, bottomSheetNavigator, navController, appScope, resources, coroutineScope)
    }

    // authState and safeModeActivationState are read here as delegated values. The subscription
    // and super-cell states stay State objects so they can be passed down and read only where
    // needed.
    val authState by authStateFlow.collectAsStateWithLifecycle()
    val userSubscriptionTypeState = userSubscriptionTypeFlow.collectAsStateWithLifecycle()
    val safeModeActivationState by safeModeActivationStateFlow.collectAsStateWithLifecycle()
    val superCellState = superCellSubscriptionFlow.collectAsStateWithLifecycle()

    // Each new authState value produces new State objects holding its login and phone-number
    // flags.
    val isLoggedInState = remember(authState) { derivedStateOf { authState.isLoggedIn } }
    val hasPhoneNumberState = remember(authState) { derivedStateOf { authState.userHasPhoneNumber() } }

    // The menus shown for the sign-in state (shownTo).
    val tabs = remember(authState, navigationMenus) {
        derivedStateOf { navigationMenus.shownTo(authState) }
    }

    // Collection restarts only when a different flow instance is passed in.
    LaunchedEffect(startSubscriptionFlowEffect) {
        startSubscriptionFlowEffect.collect(
            NavigationEventCollector(appNavigator, isLoggedInState, hasPhoneNumberState)
        )
    }

    // The view model's one-off effects: a login request (e.g. "Start watching for free") opens sign-in.
    LaunchedEffect(effects) {
        // Only NavigateToLogin is acted on; every other effect is collected and dropped.
        effects.collect { if (it == ElevateEffect.NavigateToLogin) PageSignInNavigation(appNavigator)() }
    }

    // Holds the last media seen on the cast device. The cast effects near the end of this function
    // set and clear it.
    val castMedia = remember { mutableStateOf(CastMedia.EMPTY) }
    val showCastDialog = remember { mutableStateOf(false) }

    // Recomputed when the visible tab list changes. With more than five tabs, More is inserted at
    // index 4 to fill the fifth slot. For example, seven tabs become eight, with the old fifth to
    // seventh tabs moving to indexes 5 to 7, and bottomNavigation draws only the first five.
    val bottomTabs = remember(tabs.value) {
        derivedStateOf {
            var items = tabs.value
            if (items.size > 5) {
                items = items.toMutableList().also { it.add(4, MoreNavigation.moreMenuItem) }
            }
            // contains uses data-class equality, so a starting menu differing in any field from
            // every visible tab triggers this. The first tab then keeps its title and icon but
            // takes the starting menu's route and page id.
            if (!items.contains(startingNavigationMenu)) {
                // The first tab takes over the route and page of the starting menu
                items = items.mapIndexed { index, item ->
                    if (index == 0) {
                        item.copy(
                            route = startingNavigationMenu.route,
                            page = item.page.copy(id = startingNavigationMenu.page.id),
                        )
                    } else {
                        item
                    }
                }
            }
            items
        }
    }

    val navBackStackEntry by appNavigator.navController.currentBackStackEntryAsState()
    // Before anything is on the back stack this falls back to the first tab's route, and to the
    // literal noop when there are no tabs.
    val currentRoute = navBackStackEntry?.destination?.route
        ?: bottomTabs.value.firstOrNull()?.route
        ?: "noop"
    // Rebuilt for each back-stack entry, because currentRoute is a plain captured value. The
    // result is the first tab whose route occurs inside the current route. For example, route
    // home/detail with tabs search, home gives 1. No match gives -1, and a match past index 4 is
    // also -1.
    val selectedIndex = remember(navBackStackEntry) {
        derivedStateOf(structuralEqualityPolicy()) {
            val index = bottomTabs.value.map { it.route }.indexOfFirst { currentRoute.contains(it) }
            // Tabs after the fifth position count as not selected
            if (index <= 4) index else -1
        }
    }

    // The bottom bar, holding the mini controller and tabs, is filled only while the network is
    // Available and the application status is ACTIVE.
    ElevateScaffold(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        scaffoldState = appNavigator.scaffoldState,
        bottomBar = {
            if (connectionState is AvailabilityState.Available && applicationStatus == ApplicationStatus.ACTIVE) {
                Column {
                    CastMiniController(
                        modifier = Modifier.fillMaxWidth(),
                        castDelegate = castDelegate,
                        onLaunchCastExpandedView = onLaunchCastExpandedView,
                    )
                    bottomNavigation(appNavigator, bottomTabs.value)
                }
            }
        },
        snackbarHost = { SnackbarHost(it) },
        floatingActionButton = {
            if (isLoggedIn(isLoggedInState)) {
                // The button appears only for a signed-in user on the first tab, when the switch
                // is enabled, safe mode is off and the user is not eligible for super-cell
                // premium.
                if (safeModeActivationState.showSafeModeSwitch &&
                    selectedIndex.value == 0 &&
                    !safeModeActivationState.activateSafeMode &&
                    !superCellSubscriptionState(superCellState).isEligibleSuperCellPremium
                ) {
                    SafeModeSwitchButton(onClick = { eventProcessor(ElevateAction.FamilyModeClickAction) })
                }
            }
        },
        floatingActionButtonPosition = FabPosition.Center,
        isFloatingActionButtonDocked = false,
    ) { innerPaddingModifier ->
        NavHost(
            navController = appNavigator.navController,
            startDestination = "navigation_destination",
            modifier = Modifier.padding(innerPaddingModifier),
        ) {
            // The builder is constructed with the shared states and navigator. It is then invoked
            // with the NavHost's graph-builder receiver to register the destinations.
            AppNavGraphBuilder(
                startingNavigationMenu,
                navigationMenus,
                subNavigationRoutes,
                appNavigator,
                openPlayer,
                autoPlayEnabled,
                userSubscriptionTypeFlow,
                superCellSubscriptionFlow,
                isPlayerExpanded,
                onNewLanguageSet,
                onRetryAppInit,
                authStateFlow,
                localeCode,
                specialPagesEntries,
                safeModeActivationStateFlow,
                bottomTabs,
                isLoggedInState,
                hasPhoneNumberState,
                userSubscriptionTypeState,
                eventProcessor,
            )(this)
        }
        ConnectivityStatus(innerPaddingModifier, connectionState is AvailabilityState.Available)
        // The VPN banner is requested only when a VPN is active and the warning is enabled; it is
        // given the configured duration.
        VpnStatus(innerPaddingModifier, isVpnActive && showVpnWarning, vpnWarningDuration)

        // Two cast errors each get a dialog with their own message. Confirming or dismissing
        // resets the error to None, which removes the dialog on the next composition. Any other
        // value shows nothing.
        when (castError) {
            PlayerUiEvent.GeoBlocked.INSTANCE -> ConfirmationDialog(
                titleResId = R.string.geoblockContentErrorDescription,
                onConfirm = { updateCastError(PlayerUiEvent.None.INSTANCE) },
                onDismiss = { updateCastError(PlayerUiEvent.None.INSTANCE) },
            )
            PlayerUiEvent.ContentUnavailable.INSTANCE -> ConfirmationDialog(
                titleResId = R.string.videoPlayerContentUnavailable,
                onConfirm = { updateCastError(PlayerUiEvent.None.INSTANCE) },
                onDismiss = { updateCastError(PlayerUiEvent.None.INSTANCE) },
            )
            else -> Unit
        }

        // Visibility, claim mode and package come from the super-cell state. Close, remind-later
        // and confirm each take a different path, and the confirm handler is built from the
        // navigator and the user flags.
        ClaimDialog(
            visible = superCellSubscriptionState(superCellState).showSuperCellDialog,
            onCloseDialog = { eventProcessor(ElevateAction.DismissSuperCellAction) },
            onRemindMeLater = { eventProcessor(ElevateAction.SuperCellExitAction) },
            onConfirm = useSuperCellPremiumAction(
                appNavigator,
                eventProcessor,
                LocalContext.current,
                superCellState,
                isLoggedInState,
                hasPhoneNumberState,
                userSubscriptionTypeState,
            ),
            isClaim = superCellState.value.isEligibleSuperCellPremium,
            packageType = superCellState.value.superCellSubscriptionPackageCode,
        )

        // Visibility comes only from showSafeModeDialog, so the dialog stays until that state
        // changes. Confirming requests safe mode on through ChangeSafeModeAction(true).
        FamilyModeDialog(
            visible = safeModeActivationState.showSafeModeDialog,
            onExit = { eventProcessor(ElevateAction.ExitFamilyModePopupAction) },
            onConfirm = { eventProcessor(ElevateAction.ChangeSafeModeAction(true)) },
            onDismiss = { eventProcessor(ElevateAction.CancelFamilyModePopupAction) },
        )
    }

    IntentHandler(intentState.value, appNavigator)

    // Runs when the cast media data changes. Non-empty media is copied into castMedia. EMPTY is
    // copied only while the player state is UNKNOWN; with any other state, the stored media is
    // kept.
    LaunchedEffect(castState.mediaState.mediaData) {
        if (castState.mediaState.mediaData != CastMedia.EMPTY ||
            castState.mediaState.playerState == CastPlayerState.UNKNOWN
        ) {
            castMedia.value = castState.mediaState.mediaData
        }
    }

    // Runs at first composition and whenever the session object changes, but acts only when there
    // is no session. If progress and duration are both positive, for example 120000 and 3600000,
    // they go to updateBookmark; a zero in either skips the save.
    LaunchedEffect(castState.session) {
        if (castState.session == null) {
            val mediaStatus = castState.mediaState
            if (mediaStatus.progress > 0L && mediaStatus.duration > 0L) {
                updateBookmark(mediaStatus.progress, mediaStatus.duration)
            }
        }
    }

    LaunchedEffect(castState.connectionState, castState.session, castState.mediaState.playerState) {
        // A full disconnect (NOT_CONNECTED and no session) clears castMedia. Otherwise it is
        // cleared only if the session is suspended or disconnected while stored media exists and
        // the player reports PLAYING.
        if (castState.connectionState != CastConnectionState.NOT_CONNECTED || castState.session != null) {
            if (castState.session?.isSuspended == true || castState.session?.isDisconnected == true) {
                if (castMedia.value != CastMedia.EMPTY &&
                    castState.mediaState.playerState == CastPlayerState.PLAYING
                ) {
                    castMedia.value = CastMedia.EMPTY
                }
            }
        } else {
            castMedia.value = CastMedia.EMPTY
        }
    }

    LaunchedEffect(castState.connectionState) {
        // Runs on each connection-state change. The dialog flag becomes the opposite of
        // hideCastDialog, and only once the state is CONNECTED.
        CastConnectedEffect(castState, hideCastDialog, showCastDialog)()
    }

    // Closing hides the dialog locally. The disable callback forwards the checkbox value to the
    // event processor and does not touch showCastDialog.
    showDisableDialog(
        visible = showCastDialog.value,
        onCloseDialog = { showCastDialog.value = false },
        onDisableDialog = { checked ->
            eventProcessor(ElevateAction.OnDisableChromecastDialog(checked))
        },
    )
}

/**
 * These helpers return the State's value. Called inside a composable, the read subscribes that
 * composable to the state.
 */
fun userSubscriptionType(state: State<PackageType>): PackageType {
    return state.value
}

fun superCellSubscriptionState(state: State<SuperCellSubscriptionState>): SuperCellSubscriptionState {
    return state.value
}

fun isLoggedIn(state: State<Boolean>): Boolean {
    return state.value
}

fun hasPhoneNumber(state: State<Boolean>): Boolean {
    return state.value
}

/**
 * Repeats MainScreen's route matching on the given tabs and hides the whole bar when the current
 * route matches none of the first five. Only five items are drawn, and each icon is looked up by
 * drawable name in the app package during composition.
 */
@Composable
fun bottomNavigation(
    navigator: AppNavigator,
    tabs: List<TopLevelNavigationItem>
) {
    val context = LocalContext.current
    val navBackStackEntry by navigator.navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route
        ?: tabs.firstOrNull()?.route
        ?: "noop"
    val index = remember(navBackStackEntry) {
        derivedStateOf(structuralEqualityPolicy()) {
            val found = tabs.map { it.route }.indexOfFirst { currentRoute.contains(it) }
            if (found <= 4) found else -1
        }
    }
    // An item counts as selected when its route occurs in the current route. So if routes overlap
    // as substrings, several items can appear selected at once.
    val isSelected = remember(currentRoute) {
        { item: TopLevelNavigationItem -> currentRoute.contains(item.route) }
    }

    if (index.value != -1) {
        BottomNavigation(
            modifier = Modifier,
            backgroundColor = ElevateLocals.palette.current.background,
            contentColor = ElevateLocals.palette.current.primary,
        ) {
            tabs.take(5).forEach { item ->
                BottomNavigationItem(
                    selected = isSelected(item),
                    onClick = { navigator.navigateToRoute(item.route, SingleTopOptions.instance) },
                    icon = {
                        Icon(
                            painter = painterResource(
                                context.resources.getIdentifier(item.icon, "drawable", context.packageName)
                            ),
                            contentDescription = item.title,
                        )
                    },
                    label = { Text(item.title) },
                )
            }
        }
    }
}
