/*
 * Holds the app-wide state behind the main screen and turns UI actions into state changes,
 * use-case calls and one-shot events. At construction it launches separate coroutines in
 * viewModelScope: the user-data fetch, the configuration load, the safe-mode query, the ISP
 * auto-login, MUID creation, and collectors for auth state, rating requests, preferences and
 * premium titles. Lasting values are exposed as read-only StateFlows over private
 * MutableStateFlows. One-time events travel through buffered Channels read with receiveAsFlow, so
 * each event is received by one collector only. processEvent is the entry point for UI actions,
 * and updateAppState is the compare-and-set writer for the shared ApplicationState.
 */
package tv.accedo.elevate.app

import app.repository2.LocalAnalyticsDataSourceHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.injection.ApplicationState
import app.injection.DisableChromecastDialogCoroutine
import app.injection.EnableSafeModeSwitchCoroutine
import app.injection.PreferencesObserverCoroutine
import app.injection.ActiveSubscriptionFlow
import app.injection.SubscriptionStatusObserver
import app.locale.Localization
import app.availability.AvailabilityState
import app.auth.ContentHolder
import app.auth.ContentRatingController
import app.auth.LogoutUserUseCase
import app.auth.NotificationRegistrar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.common.ContentRatingState
import app.common.TopNavigationMenuMapper
import navigation.RouteMapToSubNavigationItemMapper
import network.ConnectivityManager
import network.VpnDetector
import observer.ApplicationObserver
import app.player.controls.PlayerUiEvent
import popup.PopupState
import app.datastore.UserAppPreferencesDataSource
import repository.BookmarkRepositoryImpl
import resources.StringResourceProvider
import timber.log.Timber
import analytics.Analytics
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.TrailerMedia
import tv.accedo.elevate.domain.model.cms.ApplicationStatus
import tv.accedo.elevate.domain.model.cms.SpecialPagesEntries
import tv.accedo.elevate.domain.model.device.DeviceInfo
import tv.accedo.elevate.domain.model.isp.ContentProviderType
import tv.accedo.elevate.domain.model.isp.ISPActivationState
import tv.accedo.elevate.domain.model.isp.ISPResponse
import tv.accedo.elevate.domain.model.safeMode.SafeModeActivationState
import tv.accedo.elevate.domain.model.subscription.EligibilityStatus
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.SuperCellSubscriptionState
import app.usecase.AccountUseCase
import usecases.ActivateIspUseCase
import app.auth.ActivateAccountTodUseCase
import app.injection.ActivateOsnTask
import app.injection.ActivateTodTask
import tv.accedo.elevate.domain.model.isp.ISPActivationEffect
import app.auth.CheckEligibilitySuperCellUseCase
import app.usecase.CheckGeoLockImpl
import usecases.CheckSideLoadUseCase
import app.auth.CreateUserMuidUseCase
import usecases.FetchUserDataUseCase
import app.usecase.GetActiveSubscriptionImpl
import usecases.GetApplicationConfigurationUseCase
import usecases.GetApplicationStatusUseCase
import usecases.GetCachedConfigurationUseCase
import app.auth.IspAuthTokenUseCase
import app.auth.IspDataUseCase
import app.auth.GetSafeModeSwitchEnabled
import app.auth.UserSuperCellUseCase
import usecases.GetUserProfileUseCase
import app.usecase.GetISPDataImpl
import usecases.ObserveAuthStateUseCase
import app.usecase.PostSafeModeStatusImpl
import usecases.RefreshUserSubscriptionUseCase
import usecases.RegisterDeviceUseCase
import version.Version

/**
 * Several dependencies and flows are internal rather than private, so same-module code that
 * receives this instance can reach them; that includes the task and coroutine classes built in
 * init and processEvent.
 */
@Suppress("LongParameterList")
class ElevateViewModel(
    ioDispatcher: kotlinx.coroutines.CoroutineDispatcher,
    internal val applicationObserver: ApplicationObserver,
    private val bookmarkRepository: BookmarkRepositoryImpl,
    val connectivityManager: ConnectivityManager,
    private val getUserProfile: GetUserProfileUseCase,
    private val getApplicationStatus: GetApplicationStatusUseCase,
    private val getApplicationConfiguration: GetApplicationConfigurationUseCase,
    private val checkGeoLock: CheckGeoLockImpl,
    private val logoutUser: LogoutUserUseCase,
    private val checkSideLoad: CheckSideLoadUseCase,
    private val navMenuToNavigationItemMapper: TopNavigationMenuMapper,
    private val routeMapToSubNavigationItemMapper: RouteMapToSubNavigationItemMapper,
    private val accountUseCase: AccountUseCase,
    private val stringResourceProvider: StringResourceProvider,
    internal val getActiveSubscription: GetActiveSubscriptionImpl,
    private val notificationRegistrar: NotificationRegistrar,
    internal val userAppPreferencesDataSource: UserAppPreferencesDataSource,
    private val refreshUserSubscription: RefreshUserSubscriptionUseCase,
    private val localAnalyticsDataSourceHelper: LocalAnalyticsDataSourceHelper,
    private val getCachedConfiguration: GetCachedConfigurationUseCase,
    private val createUserMuid: CreateUserMuidUseCase,
    internal val registerDevice: RegisterDeviceUseCase,
    private val fetchUserData: FetchUserDataUseCase,
    private val getSuperCellUser: UserSuperCellUseCase,
    private val getIspAuthToken: IspAuthTokenUseCase,
    private val ispDataFetcher: GetISPDataImpl,
    private val checkEligibilitySuperCell: CheckEligibilitySuperCellUseCase,
    private val getSafeModeStatus: GetSafeModeSwitchEnabled,
    private val postSafeModeStatus: PostSafeModeStatusImpl,
    private val getIspData: IspDataUseCase,
    internal val deviceInfo: DeviceInfo,
    internal val activateIsp: ActivateIspUseCase,
    internal val activateTod: ActivateAccountTodUseCase,
    val vpnDetector: VpnDetector,
    private val contentRatingController: ContentRatingController,
    internal val ispLoginRepository: ContentHolder,
    observeAuthState: ObserveAuthStateUseCase,
) : ViewModel() {
    // The latest bookmark write. Cancelling it before a new launch leaves only the newest progress
    // report running.
    private var bookmarkJob: Job? = null

    // Written here only when a free title goes to the player. UpdateBookmark saves progress
    // against whatever this holds and writes nothing while it is null.
    var currentMedia: Media? = null

    // An error in the auth stream is replaced by one Anonymous emission, and the upstream then
    // ends. Lazily starts collection only at the first subscriber, so value stays Anonymous until
    // something collects.
    val authState: StateFlow<AuthState> = observeAuthState()
        .catch { emit(AuthState.Anonymous) }
        .stateIn(viewModelScope, SharingStarted.Lazily, AuthState.Anonymous)

    // Shared eagerly, so value is usable at once; until the preference flow emits, it holds the
    // package type read synchronously at construction.
    val packageType: StateFlow<PackageType> = userAppPreferencesDataSource.packageTypeFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, userAppPreferencesDataSource.getPackageType())

    // Scope for work that has to outlive a single failing child, e.g. bookmark updates.
    private val ioScope = CoroutineScope(ioDispatcher + SupervisorJob())

    // State before any configuration arrives: status NO_OP and empty navigation lists. The
    // cast-dialog flag is read from preferences at construction, so a choice saved earlier is
    // already in effect.
    private val _appState = MutableStateFlow(
        ApplicationState(
            "",
            ApplicationStatus.NO_OP,
            emptyMap(),
            Localization.DEFAULT,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
            true,
            true,
            "",
            "",
            true,
            SpecialPagesEntries(),
            false,
            10L,
            userAppPreferencesDataSource.isCastDialogDisabled(),
        ),
    )
    // The backing flow is private and written only through updateAppState, so every change goes
    // through its compare-and-set loop.
    val appState: StateFlow<ApplicationState> = _appState.asStateFlow()

    // Opened by each request from contentRatingController in init. Each of the three rating
    // actions closes it and resets the pair to two empty strings.
    private val _contentRatingState = MutableStateFlow(ContentRatingState())
    val contentRatingState: StateFlow<ContentRatingState> = _contentRatingState.asStateFlow()

    private val _popupState = MutableStateFlow(PopupState(false, false, false))
    val popupState: StateFlow<PopupState> = _popupState.asStateFlow()

    // Replaced as a whole by SetCastStateErrorAction and never merged; it starts at
    // PlayerUiEvent.None.
    private val _castState = MutableStateFlow<PlayerUiEvent>(PlayerUiEvent.None.INSTANCE)
    val castState: StateFlow<PlayerUiEvent> = _castState.asStateFlow()

    // OSN and TOD clicks set their dialog flag and URL here. Dismiss and acknowledge replace the
    // whole state, cancel only raises isCancelled, and ActivateIspAction reads the TOD flag to
    // pick the task.
    internal val _ispActivationState = MutableStateFlow(ISPActivationState())
    // A partner activation's success, once: the activity opens the partner's app or store page.
    internal val ispEventChannel = Channel<ISPActivationEffect>(Channel.BUFFERED)
    val ispEventFlow = ispEventChannel.receiveAsFlow()
    val ispActivationState: StateFlow<ISPActivationState> = _ispActivationState.asStateFlow()

    // Each free title to play, paired with whether it is a trailer. The channel is buffered, so a
    // send only waits once the buffer is full.
    internal val _playMediaEvents = Channel<Pair<Media, Boolean>>(Channel.BUFFERED)
    val playMediaEvents = _playMediaEvents.receiveAsFlow()

    // Filled by the auto-login path: the user lookup and then the eligibility check. The dismiss
    // and remind-later actions only hide the dialog and clear the error.
    private val _superCellSubscriptionState = MutableStateFlow(SuperCellSubscriptionState())
    val superCellSubscriptionState: StateFlow<SuperCellSubscriptionState> =
        _superCellSubscriptionState.asStateFlow()

    // Non-free titles. The collector started in init runs the subscription check on each one in
    // the order they were sent.
    private val _premiumMediaEvents = Channel<Media>(Channel.BUFFERED)
    val premiumMediaEvents = _premiumMediaEvents.receiveAsFlow()

    // Startup events for the main screen: Failure opens the subscription or sign-in flow. The
    // subscription status check (checkSubscriptionStatusAndNavigate) sends them on this channel.
    internal val familyModeChannel = Channel<StartupEvent>(Channel.BUFFERED)
    val mainScreenEvents = familyModeChannel.receiveAsFlow()

    // Within this class only LoginAction sends here, with NavigateToLogin.
    private val _effects = Channel<ElevateEffect>(Channel.BUFFERED)
    val effects = _effects.receiveAsFlow()

    // handleSafeModeResult clears this on success and on failure. Because it is internal,
    // same-module code can also set it.
    internal val _isSafeModeLoading = MutableStateFlow(false)
    val isSafeModeLoading: StateFlow<Boolean> = _isSafeModeLoading.asStateFlow()

    // Holds the family-mode dialog flag, the PIN dialog flag, the switch visibility and the on/off
    // value. refreshSafeMode and handleSafeModeResult set the value from the server, while the
    // popup actions only close the dialogs.
    private val _safeModeActivationState = MutableStateFlow(SafeModeActivationState())
    val safeModeActivationState: StateFlow<SafeModeActivationState> = _safeModeActivationState.asStateFlow()

    private val _isLoginDialogVisible = MutableStateFlow(false)
    val isLoginDialogVisible: StateFlow<Boolean> = _isLoginDialogVisible.asStateFlow()

    // Set by CheckForceUpdate. While it is true, an eligible or not-eligible super-cell answer is
    // stored but its dialog stays hidden.
    private val _isUpdateRequired = MutableStateFlow(false)
    val isUpdateRequired: StateFlow<Boolean> = _isUpdateRequired.asStateFlow()

    // Each startup job is launched on its own. The configuration load, safe-mode query, ISP lookup
    // and MUID creation therefore run side by side with no set order between them.
    init {
        refreshUserData()
        viewModelScope.launch {
            loadAppConfiguration()
        }
        viewModelScope.launch {
            refreshSafeMode()
        }
        viewModelScope.launch {
            // Only a successful ISP data lookup starts auto-login; on failure nothing further
            // happens.
            getIspData().onSuccess { handleAutoLoginResponse(it) }
        }
        // Only changes into the signed-in state pass the filter. A repeated true is dropped by
        // distinctUntilChanged, and sign-out is dropped by the filter, so each sign-in reaches
        // ActiveSubscriptionFlow once.
        authState
            .map { it.isLoggedIn }
            .distinctUntilChanged()
            .filter { it }
            // Signed in: the push token to the middleware, safe mode, then the subscription (SubscriptionCollector).
            .let { ActiveSubscriptionFlow(it, this) }
            .launchIn(viewModelScope)
        // Each request opens the rating dialog. Null parts of the request pair become empty
        // strings, so contentToRate never holds null.
        contentRatingController.lastRatingFLow
            .onEach { request ->
                _contentRatingState.update { it.copy(showRatingDialog = true, contentToRate = request.first.orEmpty() to request.second.orEmpty()) }
            }
            .launchIn(viewModelScope)
        viewModelScope.launch {
            createUserMuid()
        }
        // The stored locale follows into the app state (PreferencesObserverCoroutine).
        viewModelScope.launch { PreferencesObserverCoroutine(this@ElevateViewModel)() }
        // Back in front after the configured timeout, the app reloads (SubscriptionStatusObserver).
        viewModelScope.launch { SubscriptionStatusObserver(this@ElevateViewModel).observe() }
        // The premium flow: the subscription check opens the player or the plans (SubscriptionStatusCheckCoroutine).
        premiumMediaEvents.onEach { checkSubscriptionStatusAndNavigate(it) }.launchIn(viewModelScope)
    }

    // Posts the requested family-mode value and closes both dialogs whatever the result. On
    // success the state takes the requested value and user data is fetched again. On failure the
    // value falls back to off instead of keeping what it was. Example: ChangeSafeModeAction(true)
    // with a failing post ends with activateSafeMode false and isSafeModeLoading false.
    internal suspend fun handleSafeModeResult(enabled: Boolean) {
        postSafeModeStatus.postSafeModeStatus(enabled)
            .onSuccess { _ ->
                _safeModeActivationState.update {
                    it.copy(
                        showSafeModeDialog = false,
                        isPinDialogVisible = false,
                        activateSafeMode = enabled,
                    )
                }
                refreshUserData()
                _isSafeModeLoading.update { false }
            }
            .onFailure {
                _safeModeActivationState.update {
                    it.copy(
                        showSafeModeDialog = false,
                        isPinDialogVisible = false,
                        activateSafeMode = false,
                    )
                }
                _isSafeModeLoading.update { false }
            }
    }

    // Gets an auth token from the provider's auto-login URL, then uses it to look up the
    // super-cell user. A token failure is only logged, and the super-cell state is left as it was.
    private suspend fun handleAutoLoginResponse(autoLoginResponse: ISPResponse) {
        val autoLoginUrl = autoLoginResponse.autoLoginUrl.toString()
        getIspAuthToken.getIspAuthToken(autoLoginUrl)
            .onSuccess { ispAuthToken ->
                checkUserOfSuperCell(
                    authToken = ispAuthToken,
                    providerResponse = autoLoginResponse,
                )
            }
            .onFailure { e ->
                Timber.d("Error: ${e.message}", e)
            }
    }

    // Reads the family-mode value from the server and the switch visibility from the cached
    // configuration. On success only the PIN dialog is closed, and the family-mode dialog flag is
    // kept; user data is fetched again only when the mode is on. On failure the mode and the
    // switch are both set off and hidden.
    internal suspend fun refreshSafeMode() {
        getSafeModeStatus()
            .onSuccess { safeModeEnabled ->
                _safeModeActivationState.update {
                    it.copy(
                        isPinDialogVisible = false,
                        activateSafeMode = safeModeEnabled,
                        showSafeModeSwitch = getCachedConfiguration().enableSafeMode,
                    )
                }

                if (safeModeEnabled) {
                    refreshUserData()
                }
            }
            .onFailure {
                _safeModeActivationState.update {
                    it.copy(
                        showSafeModeDialog = false,
                        isPinDialogVisible = false,
                        activateSafeMode = false,
                        showSafeModeSwitch = false,
                    )
                }
            }
    }

    // Runs at start and on RefreshAction. It returns early, keeping the previous navigation, in
    // two cases: when offline (status OFFLINE), and when VPN blocking is configured and a VPN is
    // active (only blockVPNConnection is set). Otherwise the status goes to NO_OP during the
    // fetches, and the full navigation and feature set is written in one update at the end.
    @Suppress("ReturnCount")
    internal suspend fun loadAppConfiguration() {
        if (connectivityManager.getAvailabilityState() == AvailabilityState.Unavailable) {
            updateAppState { it.copy(applicationStatus = ApplicationStatus.OFFLINE) }
            return
        }
        updateAppState { it.copy(applicationStatus = ApplicationStatus.NO_OP) }

        // A var because the server's status can be overridden by the device checks below.
        var applicationStatus = getApplicationStatus()
        val config = getApplicationConfiguration()

        // VPN check
        if (config.blockVpnConnections && vpnDetector.isVpnActive()) {
            updateAppState { it.copy(blockVPNConnection = true) }
            return
        }

        val geoLockStatus = checkGeoLock()
        // Side-loading is checked only when the configuration turns it on; otherwise the install
        // counts as not side-loaded.
        val isSideLoaded = if (config.sideLoadCheckEnabled) checkSideLoad.isSideLoaded() else false

        val routes = config.topNavigationRoutes

        // Offline wins over maintenance, which wins over every other status.
        applicationStatus = when {
            // Connectivity is read again because it can change during the network calls above.
            // After offline and maintenance, the order is geo-lock, then empty routes, then
            // side-load. Example: a geo-locked device with no routes reports GEOBLOCKED, and a
            // side-loaded install in an allowed region with routes reports SIDELOADED instead of
            // the server's status.
            connectivityManager.getAvailabilityState() == AvailabilityState.Unavailable -> ApplicationStatus.OFFLINE

            connectivityManager.getAvailabilityState() != AvailabilityState.Unavailable &&
                applicationStatus == ApplicationStatus.MAINTENANCE -> ApplicationStatus.MAINTENANCE

            geoLockStatus -> ApplicationStatus.GEOBLOCKED

            // No top-level routes means there is nothing to show, so the status becomes ERROR even
            // when the server reported otherwise.
            routes.isEmpty() -> ApplicationStatus.ERROR

            isSideLoaded -> ApplicationStatus.SIDELOADED

            else -> applicationStatus
        }

        // An item whose mapped route is empty is dropped, so a route the mapper cannot resolve
        // never becomes a menu entry.
        val topNavigationItems = routes
            .map { navMenuToNavigationItemMapper.toTopLevelNavigationItem(it) }
            .filter { it.route.isNotEmpty() }

        // The configured starting page wins. If no item has that page id the first item is used,
        // and with no items the start is null.
        val startItem = topNavigationItems.find { it.page.id == config.startingPageId }
            ?: topNavigationItems.firstOrNull()

        val subNavItems = config.subNavigationRoutes
            .map { routeMapToSubNavigationItemMapper.toSubLevelNavigationItem(it) }
            .filter { it.route.isNotEmpty() }

        val searchEnabled = config.searchEnabled
        val recommendationsEnabled = config.recommendationsEnabled
        val minRequiredVersion = config.minRequiredVersionAndroid
        val storeUrl = config.storeUrlAndroid
        val sideLoadDialogDismissible = config.sideLoadDialogDismissible
        val blockVpnConnections = config.blockVpnConnections
        val vpnErrorBarDisableAfter = config.vpnErrorBarDisableAfter

        // The dictionary is set before the state update, so string lookups through the provider
        // already return the new strings when collectors see the new state.
        stringResourceProvider.setDictionary(config.localization.strings)

        // Refreshed only for signed-in users. authState.value reads Anonymous until its lazy flow
        // has a subscriber.
        if (authState.value.isLoggedIn) {
            refreshUserSubscription()
        }

        // One atomic update, so collectors never see the new status alongside the old navigation
        // or strings.
        updateAppState {
            it.copy(
                applicationStatus = applicationStatus,
                localization = Localization(config.localization.layoutDirection, config.localization.strings),
                startingNavigationMenu = startItem,
                navigationMenus = topNavigationItems,
                subNavigationRoutes = subNavItems,
                searchEnabled = searchEnabled,
                recommendationsEnabled = recommendationsEnabled,
                minRequiredVersionAndroid = minRequiredVersion,
                storeUrlAndroid = storeUrl,
                sideLoadDialogDismissible = sideLoadDialogDismissible,
                blockVPNConnection = blockVpnConnections,
                vpnErrorBarDisableAfter = vpnErrorBarDisableAfter,
            )
        }
    }

    // Turns the eligibility answer into dialog state. ELIGIBLE and NOT_ELIGIBLE show the dialog
    // unless a forced update is pending. Any other status is recorded as CLAIMED, with the dialog
    // hidden. A failed call hides the dialog and sets the error flag, but keeps the other fields
    // from the earlier state.
    private suspend fun checkEligibleSuperCellPremiumStatus(
        msisdn: String,
        name: String,
    ) {
        checkEligibilitySuperCell.checkEligibilitySuperCell(msisdn, name)
            .onSuccess { superCellEligibilityResponse ->
                when (superCellEligibilityResponse.status) {
                    EligibilityStatus.ELIGIBLE -> {
                        val packageType = superCellEligibilityResponse.getPackageType()
                        _superCellSubscriptionState.update {
                            it.copy(
                                showSuperCellDialog = !isUpdateRequired.value,
                                isEligibleSuperCellPremium = true,
                                isSubscriptionError = false,
                                superCellUserState = EligibilityStatus.ELIGIBLE.name,
                                superCellSubscriptionPackageCode = packageType,
                            )
                        }
                        // Tracked even when a pending update keeps the dialog hidden.
                        Analytics.instance.trackEvent("supercell_claim_now")
                    }

                    EligibilityStatus.NOT_ELIGIBLE -> {
                        // A missing redirection URL is stored as an empty string.
                        val redirectionUrl = superCellEligibilityResponse.redirectionUrl.orEmpty()
                        _superCellSubscriptionState.update {
                            it.copy(
                                showSuperCellDialog = !isUpdateRequired.value,
                                isEligibleSuperCellPremium = false,
                                isSubscriptionError = false,
                                superCellUserState = EligibilityStatus.NOT_ELIGIBLE.name,
                                superCellRedirectorUrl = redirectionUrl,
                            )
                        }
                    }

                    else -> {
                        _superCellSubscriptionState.update {
                            it.copy(
                                showSuperCellDialog = false,
                                isEligibleSuperCellPremium = false,
                                isSubscriptionError = false,
                                superCellUserState = EligibilityStatus.CLAIMED.name,
                            )
                        }
                    }
                }
            }
            .onFailure {
                _superCellSubscriptionState.update {
                    it.copy(
                        showSuperCellDialog = false,
                        isSubscriptionError = true,
                    )
                }
            }
    }

    // Fetches the user from the provider's user-info URL with the token. If the response has no
    // username, the path ends with no state change. Otherwise eligibility is checked first and the
    // username is stored after it, so the name reaches the state one update after the eligibility
    // fields. A failed lookup replaces the whole state with a new one flagged as an error and
    // drops earlier fields, unlike an eligibility failure, which copies.
    private suspend fun checkUserOfSuperCell(
        authToken: String,
        providerResponse: ISPResponse,
    ) {
        getSuperCellUser(providerResponse.getUserInfoUrl.toString(), authToken)
            .onSuccess { response ->
                val username = response.superCellData?.username ?: return@onSuccess
                checkEligibleSuperCellPremiumStatus(
                    msisdn = username,
                    name = providerResponse.name.toString(),
                )

                _superCellSubscriptionState.update {
                    it.copy(
                        superCellUserName = username,
                    )
                }
            }
            .onFailure {
                _superCellSubscriptionState.update {
                    SuperCellSubscriptionState(showSuperCellDialog = false, isSubscriptionError = true)
                }
            }
    }

    // The entry point for UI actions. Plain flag changes happen at once on the caller's thread.
    // Anything that sends to a channel or calls a use case is launched in viewModelScope and is
    // cancelled when the view model is cleared. Actions not listed fall to else and are ignored.
    fun processEvent(event: ElevateAction) {
        when (event) {
            is ElevateAction.UpdateBookmark -> {
                // The numbers are read before the launch, so the coroutine captures this event's
                // values, but currentMedia is read only when the job runs. The SupervisorJob keeps
                // one failed write from cancelling the scope for later writes. Cancelling the
                // previous job means that under rapid reports only the last one completes.
                val progress = event.progress
                val duration = event.duration
                bookmarkJob?.cancel()
                bookmarkJob = ioScope.launch {
                    currentMedia?.let { media ->
                        bookmarkRepository.updateBookmark(media, progress, duration)
                    }
                }
            }

            is ElevateAction.CheckSubscriptionStatusAndNavigate -> {
                // Free titles become currentMedia and go straight to the player. Any other title
                // goes through the premium channel to the subscription check, and this branch does
                // not change currentMedia.
                val media = event.media
                val isTrailer = media is TrailerMedia
                if (media.asset.premiumContentType.isFree()) {
                    viewModelScope.launch {
                        currentMedia = media
                        _playMediaEvents.send(media to isTrailer)
                    }
                } else {
                    viewModelScope.launch {
                        _premiumMediaEvents.send(media)
                    }
                }
            }

            is ElevateAction.SetCastStateErrorAction -> {
                _castState.update { event.state }
            }

            ElevateAction.RefreshAction -> {
                viewModelScope.launch {
                    loadAppConfiguration()
                }
            }

            is ElevateAction.ToggleLoginDialogAction -> {
                _isLoginDialogVisible.update { event.show }
            }

            // Both actions build a new state instead of copying, so both dialog flags, the cancel
            // flag, the error flag and the external URL are all cleared together.
            ElevateAction.DismissIspActivationAction, ElevateAction.AcknowledgeAction -> {
                _ispActivationState.update {
                    ISPActivationState(
                        showOsnContentDialog = false,
                        showTodContentDialog = false,
                        isCancelled = false,
                        isActivationError = false,
                        externalUrl = null,
                    )
                }
            }

            ElevateAction.ActivateIspAction -> {
                viewModelScope.launch {
                    // The offer dialog shown says which partner is activated.
                    if (_ispActivationState.value.showTodContentDialog) ActivateTodTask(this@ElevateViewModel).run()
                    else ActivateOsnTask(this@ElevateViewModel).run()
                }
            }

            ElevateAction.RefreshAccountAction -> {
                viewModelScope.launch {
                    accountUseCase()
                }
            }

            // app_launch is tracked on every launch; the first-time event is tracked only when the
            // helper runs the callback.
            ElevateAction.AppLaunchedAction -> {
                Analytics.instance.trackEvent("app_launch")
                viewModelScope.launch {
                    localAnalyticsDataSourceHelper.logAppLaunchIfFirst {
                        Analytics.instance.trackEvent("app_launch_first_time")
                    }
                }
            }

            is ElevateAction.CheckForceUpdate -> {
                // An update is required only while the status is ACTIVE and the configured minimum
                // parses as greater than the installed version. Example: under MAINTENANCE the
                // flag is false whatever the versions. A version string that fails to parse also
                // gives false, so the check never throws.
                val appInfo = event.appInfo
                _isUpdateRequired.update {
                    try {
                        appState.value.applicationStatus == ApplicationStatus.ACTIVE &&
                            Version.parse(appState.value.minRequiredVersionAndroid) > Version.parse(appInfo.version)
                    } catch (e: Exception) {
                        false
                    }
                }
            }

            is ElevateAction.HandleContentProviderClickAction -> {
                // Only OSN and TOD open a dialog, each raising its own flag and storing the URL;
                // any other provider type leaves the state unchanged.
                val metadata = event.contentProviderMetadata
                when (metadata.contentProviderType) {
                    ContentProviderType.OSN -> _ispActivationState.update {
                        it.copy(showOsnContentDialog = true, externalUrl = metadata.externalUrl)
                    }

                    ContentProviderType.TOD -> _ispActivationState.update {
                        it.copy(showTodContentDialog = true, externalUrl = metadata.externalUrl)
                    }

                    else -> Unit
                }
            }

            // A title the user's package can't play: the plans, sent as the subscription check sends them.
            ElevateAction.OpenSubscriptionAction -> viewModelScope.launch { familyModeChannel.send(StartupEvent.Failure.INSTANCE) }

            // The dialog is hidden at once; the navigation effect follows from the coroutine.
            ElevateAction.LoginAction -> {
                _isLoginDialogVisible.update { false }
                viewModelScope.launch {
                    _effects.send(ElevateEffect.NavigateToLogin)
                }
            }

            // Sets only the cancel flag; the dialog flags and URL stay until a dismiss or
            // acknowledge resets them.
            ElevateAction.CancelIspActivationAction -> {
                _ispActivationState.update { it.copy(isCancelled = true) }
            }

            ElevateAction.MainScreenShownAction -> {
                viewModelScope.launch {
                    localAnalyticsDataSourceHelper.logMainScreenEvent {
                        Analytics.instance.trackEvent("login_main_screen")
                    }
                }
            }

            // Sign-out reaches authState through the use case; this branch changes no state
            // itself.
            ElevateAction.LogoutAction -> {
                viewModelScope.launch {
                    logoutUser()
                }
            }

            // Opens only the family-mode dialog; the PIN dialog flag is not changed here.
            ElevateAction.FamilyModeClickAction -> {
                viewModelScope.launch {
                    Analytics.instance.trackEvent("click_familymode")
                    _safeModeActivationState.update { it.copy(showSafeModeDialog = true) }
                }
            }

            // The cast dialog's "do not show again" choice, kept for the next start.
            is ElevateAction.OnDisableChromecastDialog -> {
                viewModelScope.launch { DisableChromecastDialogCoroutine(this@ElevateViewModel, event.isDisabled)() }
            }

            // The settings' family-mode switch (sent by the settings destination's ObjectEventDispatcher).
            ElevateAction.OpenAccountAction -> {
                viewModelScope.launch { EnableSafeModeSwitchCoroutine(this@ElevateViewModel)() }
            }

            // Tracked only; no state changes here.
            ElevateAction.TurnOnFamilyModeAction -> {
                Analytics.instance.trackEvent("turn_on_familymode")
            }

            // Which exit event is sent depends on the eligibility result stored earlier by the
            // eligibility check.
            ElevateAction.SuperCellExitAction -> {
                if (_superCellSubscriptionState.value.isEligibleSuperCellPremium) {
                    Analytics.instance.trackEvent("supercell_exit_claim")
                } else {
                    Analytics.instance.trackEvent("supercell_exit_go_to_supercell_app")
                }
            }

            ElevateAction.GoToSuperCellAppAction -> {
                Analytics.instance.trackEvent("supercell_go_to_supercell_app")
            }

            // Closes the family-mode and PIN dialogs. ExitFamilyModePopupAction does the same and
            // differs only in its event name, which it tracks outside its coroutine.
            ElevateAction.CancelFamilyModePopupAction -> {
                viewModelScope.launch {
                    _safeModeActivationState.update {
                        it.copy(showSafeModeDialog = false, isPinDialogVisible = false)
                    }
                    Analytics.instance.trackEvent("cancel_familymode_popup")
                }
            }

            // Hides the dialog and clears the error but keeps the eligibility fields, as
            // RemindLaterSuperCellAction does apart from its analytics event.
            ElevateAction.DismissSuperCellAction -> {
                _superCellSubscriptionState.update {
                    it.copy(showSuperCellDialog = false, isSubscriptionError = false)
                }
            }

            ElevateAction.ExitFamilyModePopupAction -> {
                viewModelScope.launch {
                    _safeModeActivationState.update {
                        it.copy(showSafeModeDialog = false, isPinDialogVisible = false)
                    }
                }
                Analytics.instance.trackEvent("exit_familymode_popup")
            }

            ElevateAction.RemindLaterSuperCellAction -> {
                viewModelScope.launch {
                    Analytics.instance.trackEvent("supercell_remind_later")
                    _superCellSubscriptionState.update {
                        it.copy(showSuperCellDialog = false, isSubscriptionError = false)
                    }
                }
            }

            is ElevateAction.ChangeSafeModeAction -> {
                val enabled = event.enabled
                viewModelScope.launch {
                    handleSafeModeResult(enabled)
                }
            }

            // All three rating actions pass the first id of contentToRate to the controller, then
            // close the dialog and reset the pair to empty strings.
            ElevateAction.DismissRatingAction -> {
                viewModelScope.launch {
                    contentRatingController.onRatingDialogDismissed(contentRatingState.value.contentToRate.first)
                }
                _contentRatingState.update { it.copy(showRatingDialog = false, contentToRate = Pair("", "")) }
            }

            is ElevateAction.SubmitRating -> {
                viewModelScope.launch {
                    contentRatingController.updateRating(contentRatingState.value.contentToRate.first, event.rating)
                }
                _contentRatingState.update { it.copy(showRatingDialog = false, contentToRate = Pair("", "")) }
            }

            ElevateAction.RateAction -> {
                viewModelScope.launch {
                    contentRatingController.onAskRatingLater(contentRatingState.value.contentToRate.first)
                }
                _contentRatingState.update { it.copy(showRatingDialog = false, contentToRate = Pair("", "")) }
            }

            else -> Unit
        }
    }

    // Fire-and-forget: callers do not wait for the fetch, so code right after a call still sees
    // the old user data.
    private fun refreshUserData() {
        viewModelScope.launch {
            fetchUserData()
        }
    }

    // Retries the transform until compareAndSet succeeds, so concurrent writers cannot overwrite
    // each other's fields. The transform may run more than once under contention, so it must not
    // have side effects. Returns the state that was actually stored.
    fun updateAppState(transform: (ApplicationState) -> ApplicationState): ApplicationState {
        while (true) {
            val previous = _appState.value
            val updated = transform(previous)
            if (_appState.compareAndSet(previous, updated)) return updated
        }
    }
}
