package tv.accedo.elevate.app

import app.injection.AppComponent
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import app.account.LocalMuidRepository
import app.common.TopNavigationMenuMapper
import app.config.BackendSettings
import app.connectivity.ConnectivityManagerImpl
import app.connectivity.VpnDetectorImpl
import app.injection.ApplicationState
import app.injection.DeviceInfoModule
import app.localization.ResourceStringFormatter
import app.repository.RatingRepository
import app.usecase.AccountUseCase
import app.usecase.ActivateAccountOsnImpl
import app.usecase.AuthStateImpl
import app.usecase.CheckEligibilitySuperCellUseCaseImpl
import app.usecase.ContentRatingControllerImpl
import app.usecase.CreateUserMuidImpl
import app.usecase.GetISPDataImpl
import app.usecase.GetSafeModeSwitchEnabledImpl
import app.usecase.IspAuthTokenUseCaseImpl
import app.usecase.LogoutUserImpl
import app.usecase.PostSafeModeStatusImpl
import app.usecase.UserSuperCellImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.RouteMapToSubNavigationItemMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import repository.BookmarkRepositoryImpl
import stubs.backend.BackendServer
import tv.accedo.elevate.app.autorefresh.ApplicationObserverImpl
import tv.accedo.elevate.data.local.datasource.LocalAnalyticsDataSourceHelperImpl

import tv.accedo.elevate.domain.model.cms.ApplicationStatus
import tv.accedo.elevate.domain.model.device.AppInfo
import tv.accedo.elevate.domain.model.rating.RatingStatus
import usecases.CheckSideLoadUseCase
import usecases.FetchUserDataUseCase
import usecases.GetApplicationConfigurationUseCase
import usecases.GetApplicationStatusUseCase
import usecases.GetCachedConfigurationUseCase
import usecases.GetUserProfileUseCase
import usecases.ObserveAuthStateUseCase
import usecases.RefreshUserSubscriptionUseCase
import usecases.RegisterDeviceUseCase

/** The app's view model at the program's start: configuration, status, menus and strings from the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ElevateViewModelTest {

    private val server = BackendServer()
    private val app = RuntimeEnvironment.getApplication()
    private val system = app.getSystemService(ConnectivityManager::class.java)!!
    private val scope = CoroutineScope(Dispatchers.Main)
    private val strings = ResourceStringFormatter(app)

    @Before
    fun setUp() {
        System.setProperty(BackendSettings.PROPERTY, server.start())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        online(true)
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    /** The device's network: a Wi-Fi network with internet, or none. */
    private fun online(on: Boolean) {
        val shadow = shadowOf(system)
        if (!on) return shadow.setActiveNetworkInfo(null)
        shadow.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadow.setNetworkCapabilities(system.activeNetwork, caps)
    }

    /** Ratings have no service in the build yet; nothing at start-up calls this. */
    private object NoRatingService : RatingRepository {
        override suspend fun deleteRating(assetId: String) = Result.failure<Boolean>(UnsupportedOperationException())
        override suspend fun postReview(assetId: String, title: String, text: String, userName: String) =
            Result.failure<String>(UnsupportedOperationException())
        override suspend fun setRating(assetId: String, ratingStatus: RatingStatus, rating: Int) =
            Result.failure<Boolean>(UnsupportedOperationException())
    }

    /** ElevateViewModel with its dependencies built as the application component builds them. */
    private fun elevateViewModel(context: Context): ElevateViewModel {
        val io = Dispatchers.IO
        // The application's component owns the DataStore-backed objects (one DataStore per file).
        val component = (context.applicationContext as ElevateApplication).generatedComponent() as AppComponent
        val prefs = component.userAppPreferencesDataSourceProvider.get()
        val controlRepository = component.controlRepositoryProvider.get()
        val localData = component.localDataSourceProvider.get()
        val localAuth = component.localUserAuthDataSourceProvider.get()
        val configProvider = component.configProvider.get()
        val accountDs = component.accountDataSourceProvider.get()
        val middleware = component.middlewareDataSourceProvider.get()
        val subscriptionRepo = component.subscriptionRepositoryProvider.get()
        val getActiveSubscription = component.getActiveSubscriptionProvider.get()
        val authRepo = component.authRepositoryProvider.get()
        val getIspData = GetISPDataImpl(subscriptionRepo)
        val system = context.getSystemService(ConnectivityManager::class.java)!!
        return ElevateViewModel(
            io,
            ApplicationObserverImpl(configProvider),
            BookmarkRepositoryImpl(localData, localAuth),
            ConnectivityManagerImpl(system),
            GetUserProfileUseCase(authRepo),
            GetApplicationStatusUseCase(controlRepository),
            GetApplicationConfigurationUseCase(controlRepository, io),
            LogoutUserImpl(authRepo),
            CheckSideLoadUseCase(context),
            TopNavigationMenuMapper,
            RouteMapToSubNavigationItemMapper,
            AccountUseCase(authRepo),
            strings,
            getActiveSubscription,
            getActiveSubscription,
            prefs,
            RefreshUserSubscriptionUseCase(getActiveSubscription),
            LocalAnalyticsDataSourceHelperImpl(context),
            GetCachedConfigurationUseCase(controlRepository),
            CreateUserMuidImpl(LocalMuidRepository(middleware)),
            RegisterDeviceUseCase(authRepo),
            FetchUserDataUseCase(accountDs),
            UserSuperCellImpl(subscriptionRepo),
            IspAuthTokenUseCaseImpl(subscriptionRepo),
            getIspData,
            CheckEligibilitySuperCellUseCaseImpl(subscriptionRepo),
            GetSafeModeSwitchEnabledImpl(subscriptionRepo),
            PostSafeModeStatusImpl(subscriptionRepo),
            getIspData,
            DeviceInfoModule.provideDeviceInfo(context),
            ActivateAccountOsnImpl(subscriptionRepo),
            VpnDetectorImpl(system),
            ContentRatingControllerImpl(context, NoRatingService, configProvider),
            ObserveAuthStateUseCase(AuthStateImpl(authRepo)),
        )
    }

    /** Runs the main looper until the app state leaves NO_OP (a load has finished) and returns it. */
    private fun ElevateViewModel.settled(): ApplicationState {
        val until = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            if (appState.value.applicationStatus != ApplicationStatus.NO_OP) return appState.value
            Thread.sleep(20)
        }
        throw AssertionError("the configuration load did not finish: ${appState.value}")
    }

    /** Asks for a reload as the retry button does, and waits for it. */
    private fun ElevateViewModel.retry(): ApplicationState {
        processEvent(ElevateAction.RefreshAction)
        return settled()
    }

    @Test
    fun goodConfigurationStartsActiveWithTheMenusRoutesAndStringsOfTheCms() {
        val model = elevateViewModel(app)
        val effects = mutableListOf<ElevateEffect>()
        model.effects.onEach { effects += it }.launchIn(scope)

        val state = model.settled()
        assertEquals(ApplicationStatus.ACTIVE, state.applicationStatus)
        // The More menu has no route of its own, so it is not a top navigation item.
        assertEquals(listOf("Home", "Search", "My content"), state.navigationMenus.map { it.title })
        assertEquals("page-home", state.startingNavigationMenu?.page?.id)
        assertEquals(listOf("movie", "show", "sign-in", "view-all"), state.subNavigationRoutes.map { it.route })
        assertEquals("1.0.0", state.minRequiredVersionAndroid)
        assertFalse(state.blockVPNConnection)
        // The CMS dictionary of the stored locale replaced the bundled string.
        assertEquals("S2 E5", strings.format(2, 5))
        assertTrue(server.requests().containsAll(listOf("GET /cms/status", "GET /cms/metadata", "POST /muid/accounts/users")))

        model.processEvent(ElevateAction.CheckForceUpdate(AppInfo(version = "1.4.2", applicationId = "tv.app1001.android")))
        assertFalse(model.isUpdateRequired.value)
        model.processEvent(ElevateAction.ToggleLoginDialogAction(true))
        assertTrue(model.isLoginDialogVisible.value)
        model.processEvent(ElevateAction.LoginAction)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(model.isLoginDialogVisible.value)
        assertEquals(listOf<ElevateEffect>(ElevateEffect.NavigateToLogin), effects)
    }

    @Test
    fun maintenanceThenForceUpdateComeFromTheCmsOnReload() {
        server.setApplicationStatus("MAINTENANCE", "Back soon")
        val model = elevateViewModel(app)
        assertEquals(ApplicationStatus.MAINTENANCE, model.settled().applicationStatus)

        server.setApplicationStatus("ACTIVE")
        server.setMinRequiredVersion("1.10")
        val state = model.retry()
        assertEquals(ApplicationStatus.ACTIVE, state.applicationStatus)
        assertEquals("1.10", state.minRequiredVersionAndroid)
        // The app's version is below the CMS minimum, so it must update.
        model.processEvent(ElevateAction.CheckForceUpdate(AppInfo(version = "1.4.2", applicationId = "tv.app1001.android")))
        assertTrue(model.isUpdateRequired.value)
    }

    @Test
    fun serverDownIsAnErrorNoNetworkIsOfflineAndRetryAfterwardsStartsTheApp() {
        server.down()
        val model = elevateViewModel(app)
        val down = model.settled()
        // Nothing was ever loaded, so there are no menus to show.
        assertEquals(ApplicationStatus.ERROR, down.applicationStatus)
        assertEquals(emptyList<Any>(), down.navigationMenus)
        assertNull(down.startingNavigationMenu)

        online(false)
        assertEquals(ApplicationStatus.OFFLINE, model.retry().applicationStatus)

        online(true)
        server.up()
        val state = model.retry()
        assertEquals(ApplicationStatus.ACTIVE, state.applicationStatus)
        assertEquals(listOf("Home", "Search", "My content"), state.navigationMenus.map { it.title })
    }
}
