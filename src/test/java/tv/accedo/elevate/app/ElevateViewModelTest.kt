/*
 * Drives ElevateViewModel under Robolectric against a BackendServer on a local port. The tests
 * check the app state that the configuration load produces, the navigation effects, the
 * force-update and login-dialog flags, reloads, push-token registration and the content-rating
 * prompt. Each test gets the view model from a freshly built EntryPointActivity, so the app's real
 * component graph wires it. setUp must point BackendSettings.PROPERTY at the server before any
 * test builds that activity. Asynchronous results are found by polling: the helpers idle the main
 * looper, check a condition and sleep briefly until a deadline.
 */
package tv.accedo.elevate.app

import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import app.config.BackendSettings
import app.injection.AppComponent
import app.injection.ApplicationState
import app.usecase.ContentRatingControllerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.cms.ApplicationStatus
import tv.accedo.elevate.domain.model.device.AppInfo
import tv.accedo.elevate.domain.model.rating.Rating

/** The app's view model at the program's start: configuration, status, menus and strings from the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ElevateViewModelTest {

    /**
     * JUnit 4 makes a new test-class instance for each test method, so each test gets its own
     * server, request log and CMS settings.
     */
    private val server = BackendServer()
    private val app = RuntimeEnvironment.getApplication() as ElevateApplication
    /**
     * Dispatchers.Main posts to the main looper, so collectors launched here run only when a test
     * idles that looper.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * These are getters, not stored values, so each read asks the application for its current
     * component and provider.
     */
    private val component get() = app.generatedComponent() as AppComponent
    private val strings get() = component.stringResourceProvider.get()

    @Before
    fun setUp() {
        // start() returns the server's address, and the backend settings property is set to it
        // before any activity exists. tearDown clears the property again.
        System.setProperty(BackendSettings.PROPERTY, server.start())
        // Gives Settings.Secure a fixed ANDROID_ID for this test's device.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        // Every test starts on a connected Wi-Fi network with internet, so the start is not
        // reported OFFLINE unless a test turns the network off.
        StartSupport.online(true)
    }

    @After
    fun tearDown() {
        // The order is: cancel the effect collectors, stop the server, then clear the backend
        // property.
        scope.cancel()
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    /** ElevateViewModel as the program gets it: from the activity's factory, which the view-model component serves. */
    private fun elevateViewModel(): ElevateViewModel {
        // setup() takes the activity through create, start and resume. ViewModelProvider with the
        // activity as owner then resolves the view model through the activity's default factory.
        val activity = Robolectric.buildActivity(ElevateApplicationTest.EntryPointActivity::class.java).setup().get()
        return ViewModelProvider(activity)[ElevateViewModel::class.java]
    }

    /** Runs the main looper until the app state leaves NO_OP (a load has finished) and returns it. */
    private fun ElevateViewModel.settled(): ApplicationState {
        // The deadline is 15 seconds. Each pass idles the looper before checking, so a status set
        // during idle() is returned at once. The 20 ms sleep gives work on other threads time to
        // advance.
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
        val model = elevateViewModel()
        val effects = mutableListOf<ElevateEffect>()
        // Effects are recorded from before the load, so the final assertion sees every effect in
        // order and can require exactly one NavigateToLogin.
        model.effects.onEach { effects += it }.launchIn(scope)

        val state = model.settled()
        assertEquals(ApplicationStatus.ACTIVE, state.applicationStatus)
        // The More menu is a settings section, so it is a top navigation item routed to "settings".
        assertEquals(listOf("Home", "TV guide", "Search", "My content", "More", "Downloads"), state.navigationMenus.map { it.title })
        assertEquals("page-home", state.startingNavigationMenu?.page?.id)
        assertEquals(listOf("movie/{assetId}?autoPlay={autoPlay}", "show/{assetId}?season={seasonId}&episode={episodeId}&autoPlay={autoPlay}&comingSoon={comingSoon}", "sign-in", "view-all/{categoryTitle}/{categoryQuery}/{viewAllType}/{containerTemplate}/{liveContent}", "program/{channelId}?program={programId}&startTime={start}&endTime={end}", "category/{categoryId}?type={categoryType}&title={categoryTitle}"), state.subNavigationRoutes.map { it.route })
        assertEquals("1.0.0", state.minRequiredVersionAndroid)
        assertFalse(state.blockVPNConnection)
        // The CMS dictionary of the stored locale replaced the bundled string.
        assertEquals("S2 E5", strings.format(2, 5))
        // requests() is the server's log as "METHOD path" strings. containsAll ignores their order
        // and any repeats.
        assertTrue(server.requests().containsAll(listOf("GET /cms/status", "GET /cms/metadata", "POST /muid/accounts/users")))
        // The geo-lock check (CheckGeoLockImpl) reads the catalogue repository's autoplay setting, which
        // answers without a request and cannot fail: the start is not GEOBLOCKED and no catalogue route is asked.
        assertTrue(server.requests().none { "/videos" in it || it == "POST /" })

        // The app's version 1.4.2 is checked against the CMS minimum of 1.0.0. It is not below it,
        // so no update is required.
        model.processEvent(ElevateAction.CheckForceUpdate(AppInfo(version = "1.4.2", applicationId = "tv.app1001.android")))
        assertFalse(model.isUpdateRequired.value)
        // The dialog is opened first so that LoginAction can be seen closing it. idle() then lets
        // the collector record the effect before the list is compared.
        model.processEvent(ElevateAction.ToggleLoginDialogAction(true))
        assertTrue(model.isLoginDialogVisible.value)
        model.processEvent(ElevateAction.LoginAction)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(model.isLoginDialogVisible.value)
        assertEquals(listOf<ElevateEffect>(ElevateEffect.NavigateToLogin), effects)
    }

    @Test
    fun maintenanceThenForceUpdateComeFromTheCmsOnReload() {
        // The server answers MAINTENANCE from the first status request, so the first load settles
        // there and the retry below is what loads the ACTIVE configuration.
        server.setApplicationStatus("MAINTENANCE", "Back soon")
        val model = elevateViewModel()
        assertEquals(ApplicationStatus.MAINTENANCE, model.settled().applicationStatus)

        server.setApplicationStatus("ACTIVE")
        // With a minimum of 1.10 and an app version of 1.4.2, an update is required. This holds
        // only if versions are compared part by part as numbers (4 < 10). A plain string
        // comparison would put "1.4.2" above "1.10".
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
        val model = elevateViewModel()
        val down = model.settled()
        // Nothing was ever loaded, so there are no menus to show.
        assertEquals(ApplicationStatus.ERROR, down.applicationStatus)
        assertEquals(emptyList<Any>(), down.navigationMenus)
        assertNull(down.startingNavigationMenu)

        // With no active network, the retry reports OFFLINE even though the server is still down,
        // so the offline case wins over the error case.
        StartSupport.online(false)
        assertEquals(ApplicationStatus.OFFLINE, model.retry().applicationStatus)

        StartSupport.online(true)
        // Once both the network and the server are back, the same view model recovers to ACTIVE
        // with the full menu. A failed start leaves it usable for a later retry.
        server.up()
        val state = model.retry()
        assertEquals(ApplicationStatus.ACTIVE, state.applicationStatus)
        assertEquals(listOf("Home", "TV guide", "Search", "My content", "More", "Downloads"), state.navigationMenus.map { it.title })
    }

    /** Waits (running the main looper) until [done] holds. */
    private fun until(what: String, done: () -> Boolean) {
        // The 10-second deadline is checked only while the condition is false, so a condition that
        // already holds returns without idling the looper.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun signingInSendsTheDevicesPushTokenToTheMiddleware() {
        val model = elevateViewModel()
        model.settled()
        // The registration request is not in the log after the start, so only the sign-in below
        // can produce it.
        val registration = "POST /profile/users/devices"
        assertFalse(registration in server.requests())
        // Signs in directly through the auth repository rather than the UI. getOrThrow fails the
        // test if the sign-in fails.
        runBlocking { component.authRepositoryProvider.get().loginUserWithPassword("+447700900002", "Passw0rd!").getOrThrow() }
        // Robolectric's device has no ANDROID_ID when the app starts, so the stand-in refuses the registration's empty
        // device id: the request itself is what is checked.
        until("the device registration") { registration in server.requests() }
    }

    @Test
    fun backInFrontAfterTheRefreshTimeoutTheConfigurationIsLoadedAgain() {
        // A refresh timeout of 0 means any return to the foreground counts as past the timeout.
        server.setMetadata("timeoutForRefreshingHomepage", JsonPrimitive(0))
        val activity = Robolectric.buildActivity(ElevateApplicationTest.EntryPointActivity::class.java).setup().get()
        ViewModelProvider(activity)[ElevateViewModel::class.java].settled()
        // Counts the status requests after the first load. The reload is proved by this count
        // rising, not by any state change.
        val loads = server.requests().count { it == "GET /cms/status" }
        // The process lifecycle's start, as ProcessLifecycleOwner hands it to the application's observer.
        app.applicationObserver.onStart(activity)
        until("the reload") { server.requests().count { it == "GET /cms/status" } > loads }
    }

    @Test
    fun aWatchedTitlePromptsForARatingAndTheAnswerIsStoredForTheUser() {
        // The user is signed in before the activity exists, so the view model starts with a user
        // whose ratings are kept on the server.
        runBlocking { component.authRepositoryProvider.get().loginUserWithPassword("+447700900002", "Passw0rd!").getOrThrow() }
        val model = elevateViewModel()
        model.settled()
        // The player's controller reports what was watched; the view model's prompt follows the stored request.
        val player = ContentRatingControllerImpl(app, component.ratingRepositoryProvider.get(), component.configProvider.get())
        // Reports 0.9 of the title as watched.
        player.updateWatchedContent(Movie("movie-2", title = "Night Train"), 0.9f)
        until("the rating prompt") { model.contentRatingState.value.showRatingDialog }
        assertEquals("Night Train", model.contentRatingState.value.contentToRate.second)

        model.processEvent(ElevateAction.SubmitRating(Rating.Happy))
        // The Happy answer reaches the server as a rating of 4 with status "rated" in the
        // user-free record, and the prompt closes.
        until("the stored rating") { server.user("user-free")!!.ratings["movie-2"] != null }
        val stored = server.user("user-free")!!.ratings.getValue("movie-2")
        assertEquals("rated", stored.getValue("status").jsonPrimitive.content)
        assertEquals(4, stored.getValue("rating").jsonPrimitive.int)
        assertFalse(model.contentRatingState.value.showRatingDialog)

        // A title the user has rated before (movie-1 in the stand-in's data) opens a session but asks nothing.
        val sessions = server.requests().count { it == "POST /profile/ratings/rating-session" }
        player.updateWatchedContent(Movie("movie-1", title = "Harbour Lights"), 0.9f)
        // Two GET /profile/ratings/ requests, one per title, show that the second lookup happened.
        // The 200 ms sleep and the idle() that follow give a late prompt time to appear before the
        // test asserts that none did.
        until("the second session") { server.requests().count { it.startsWith("GET /profile/ratings/") } == 2 }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(sessions + 1, server.requests().count { it == "POST /profile/ratings/rating-session" })
        assertFalse(model.contentRatingState.value.showRatingDialog)
    }
}
