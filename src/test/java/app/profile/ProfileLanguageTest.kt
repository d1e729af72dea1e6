/*
 * Runs the app from its launch activity under Robolectric against a local backend server and
 * checks the settings reached through More: language choice, sign-in state, sign-out, account
 * deletion, family mode and the profile page. Each test instance starts its own server, and
 * tearDown closes the activity, stops the server and clears its property. Signing in calls the
 * app's auth repository on an IO coroutine while the test polls with the main looper idled.
 * Assertions check the compose tree, the server's recorded requests and user records, and the
 * stored preferences.
 */
package app.profile

import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.config.BackendSettings
import app.injection.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateActivity
import tv.accedo.elevate.app.ElevateApplication
import tv.accedo.elevate.app.StartSupport
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.Directionality

/** Profile and language from the program's start: More -> settings -> Language / Profile. */
@RunWith(RobolectricTestRunner::class)
class ProfileLanguageTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The property holds the value returned by start(), so the app's backend settings point at
     * this instance's server until tearDown clears it.
     */
    private val server = BackendServer().also { System.setProperty(BackendSettings.PROPERTY, it.start()) }
    private val app = RuntimeEnvironment.getApplication() as ElevateApplication
    /**
     * A getter, so each use reads the application's current generated component.
     */
    private val component get() = app.generatedComponent() as AppComponent
    /**
     * Holds the most recently launched scenario so tearDown closes it; it stays null if a test
     * never launches one.
     */
    private var scenario: ActivityScenario<ElevateActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    /**
     * Goes online, launches, waits up to 10 s for the splash video and ends it, then waits for
     * Home before opening More; "Language" marks the settings list.
     */
    private fun launchToSettings() {
        StartSupport.online(true)
        val scenario = ActivityScenario.launch(ElevateActivity::class.java).also { this.scenario = it }
        compose.waitUntil(10_000) { StartSupport.splashVideo(scenario) != null }
        StartSupport.endSplashVideo(StartSupport.splashVideo(scenario)!!)
        waitForText("Home")
        // A signed-in start opens More through StartSupport.openFromMore; otherwise the More text
        // is clicked directly.
        if (signedIn()) StartSupport.openFromMore(compose, "More") else compose.onNodeWithText("More").performClick()
        waitForText("Language")
    }

    /**
     * Signs the user of this number in (SMS code from the stand-in) off the main thread, which keeps running: a
     * screen's own middleware call resumes there and may hold the client's token lock meanwhile.
     */
    private fun signIn(number: String) {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        val auth = component.authRepositoryProvider.get()
        val signIn = CoroutineScope(Dispatchers.IO).async {
            // The country code goes separately from the number with its "+44" prefix removed, so
            // "+447700900001" is sent as "7700900001".
            auth.validateNumber("+44", number.removePrefix("+44")).getOrThrow()
            // The code is the one the server recorded as sent to this number; getOrThrow turns a
            // failed step into an exception held by the deferred.
            auth.verifyOtp(number, server.sentOtp(number)!!).getOrThrow()
        }
        // Polling idles the main looper, which the coroutine may need while it is suspended.
        waitUntil { signIn.isCompleted }
        // The coroutine has already completed here; await rethrows any failure from either step.
        runBlocking { signIn.await() }
    }

    /**
     * Reads only the first emitted auth state.
     */
    private fun signedIn() = runBlocking { component.authRepositoryProvider.get().authStateFlow().first() } is AuthState.LoggedIn

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Unlike waitUntil, this does not idle the main looper itself.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** Waits with the main looper running (the view models' coroutines resume on it). */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(15_000) {
        // Runs the main looper's pending tasks before each check, so coroutines resumed there can
        // make progress.
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    private fun elevateState(): tv.accedo.elevate.app.ElevateViewModel {
        var model: tv.accedo.elevate.app.ElevateViewModel? = null
        // onActivity runs on the activity's thread; the scenario must have been launched, or the
        // !! fails.
        scenario!!.onActivity { model = it.viewModel }
        return model!!
    }

    @Test
    fun choosingArabicStoresItAndReloadsTheConfigurationAndTheCatalogueInArabic() {
        launchToSettings()
        val prefs = component.userAppPreferencesDataSourceProvider.get()
        assertEquals("en", prefs.getLocaleCode())
        // A lambda, so each call fetches the movie again and reflects the current language's
        // client.
        val genre = { runBlocking { component.contentRepositoryProvider.get().getMovie("m1").getOrThrow().genres.single().name } }
        assertEquals("Drama", genre())
        compose.onNodeWithText("Language").performClick()
        waitForText("العربية")
        compose.onNodeWithText("العربية").performClick()
        // Requests counted before saving, so only the ones that follow the save are searched for
        // the configuration fetch.
        val before = server.requests().size
        compose.onNodeWithText("Save and restart").assertIsEnabled().performClick()
        // Both the RTL direction and the "ar" locale must reach the app state before the stored
        // code is checked.
        waitUntil {
            elevateState().appState.value.localization.layoutDirection == Directionality.RTL &&
                elevateState().appState.value.localeCode == "ar"
        }
        assertEquals("ar", prefs.getLocaleCode())
        assertTrue(server.requests().drop(before).any { it.startsWith("GET /cms/entries") })
        // The catalogue's client is rebuilt for the new language (its custom fields' "_ar" forms).
        assertEquals("دراما", genre())
    }

    @Test
    fun settingsFollowTheSignInStateAndSignOutReturnsHome() {
        launchToSettings()
        assertTrue(shows("Sign in"))
        assertFalse(shows("Profile") || shows("Sign out"))
        // The first activity is closed before signing in, so the relaunch starts with the
        // signed-in state.
        scenario!!.close()
        signIn("+447700900001")
        launchToSettings()
        waitForText("Subscription ends 2099-01-01")
        assertTrue(shows("Profile"))
        assertFalse(shows("Sign in"))
        compose.onNodeWithText("Sign out").performClick()
        // Signing out goes back one page, to the more entry's list that opened the settings; back again is home.
        waitUntil { !signedIn() && !shows("Sign out") && !shows("Language") }
        // A single back press from the more entry's list is expected to reach the home page, which
        // shows Movies.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitForText("Movies")
        assertTrue("POST /svod/users/logout" in server.requests())
        compose.onNodeWithText("More").performClick()
        waitForText("Sign in")
    }

    @Test
    fun deleteAccountAsksFirstThenDeletesTheDevicesMuidAndSignsOut() {
        launchToSettings()
        // Here the sign-in happens while the settings screen is already open, and the test waits
        // for the screen to show Delete account.
        signIn("+447700900002")
        waitForText("Delete account")
        val muid = component.userAppPreferencesDataSourceProvider.get().getMuid()
        assertTrue(muid in server.muids())
        compose.onNodeWithText("Delete account").performClick()
        // Cancel closes the confirmation without any request, so the user remains signed in.
        compose.onNodeWithText("Cancel").performClick()
        assertTrue(signedIn())
        compose.onNodeWithText("Delete account").performClick()
        waitForText("Delete your account? This cannot be undone.")
        compose.onNodeWithText("Delete").performClick()
        waitUntil { !signedIn() && !shows("Delete account") }
        assertTrue("DELETE /muid/accounts/users" in server.requests())
        // The device's muid must have been removed from the server's records as well as the
        // session ended.
        assertFalse(muid in server.muids())
    }

    /** Family mode is offered to a signed-in user by the stored configuration (the first start stores it). */
    @Test
    fun familyModeSwitchTurnsOnAndOffAndPersists() {
        launchToSettings()
        scenario!!.close()
        signIn("+447700900002")
        launchToSettings()
        waitForText("Family mode")
        val prefs = component.userAppPreferencesDataSourceProvider.get()
        // A single toggleable node is expected on screen, and it starts off.
        compose.onNode(isToggleable()).assertIsOff().performClick()
        // The switch follows the stored state once the screen has recomposed.
        waitUntil { server.user("user-free")!!.safeMode == "ON" && prefs.isSafeModeActive() && compose.onAllNodes(isOn()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(isToggleable()).assertIsOn().performClick()
        waitUntil { server.user("user-free")!!.safeMode == "OFF" && !prefs.isSafeModeActive() && compose.onAllNodes(isOff()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(isToggleable()).assertIsOff()
    }

    /**
     * The profile shows the stored Wi-Fi-only setting (on, the default) and the current language in its language row
     * (a ConstraintLayout: the "Language" label, the current language, an arrow), which opens the selection.
     */
    @Test
    fun profileShowsWifiOnlyAndTheCurrentLanguageWhoseRowOpensTheLanguageSelection() {
        // Signed in before the first launch, so the settings open with Profile available.
        signIn("+447700900001")
        launchToSettings()
        compose.onNodeWithText("Profile").performClick()
        waitForText("English")
        compose.onNode(isToggleable()).assertIsOn()
        compose.onNodeWithText("Language").performClick()
        waitForText("Save and restart")
        assertTrue(shows("العربية"))
    }

    @Test
    fun profileSignOutSignsTheUserOut() {
        // Uses the shared sign-in helper with the server before any activity is launched, unlike
        // the local signIn.
        StartSupport.signIn(server, "+447700900001")
        val auth = component.authRepositoryProvider.get()
        launchToSettings()
        assertTrue(signedIn())
        compose.onNodeWithText("Profile").performClick()
        waitForText("Sign out")
        compose.onNodeWithText("Download only on Wi-Fi").assertExists()
        compose.onNodeWithText("Sign out").performClick()
        // The wait reads the auth state on each poll until it reports Anonymous.
        waitUntil { runBlocking { auth.authStateFlow().first() } == AuthState.Anonymous }
        assertTrue("POST /svod/users/logout" in server.requests())
    }
}
