package app.subscription

import android.provider.Settings
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.config.BackendSettings
import app.injection.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateAction
import tv.accedo.elevate.app.ElevateActivity
import tv.accedo.elevate.app.ElevateApplication
import tv.accedo.elevate.app.StartSupport

/** The subscription screens and the app-wide family-mode dialog from the program's start, signed in against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = BackendServer().also { it.start() }
    private val app = RuntimeEnvironment.getApplication() as ElevateApplication
    private var scenario: ActivityScenario<ElevateActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    /** Signs in by SMS code through the app's account repository, then starts the app to its first page. */
    private fun launchSignedIn(number: String): ActivityScenario<ElevateActivity> {
        System.setProperty(BackendSettings.PROPERTY, server.baseUrl)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        StartSupport.online(true)
        runBlocking {
            val auth = (app.generatedComponent() as AppComponent).authRepositoryProvider.get()
            auth.validateNumber("+44", number.removePrefix("+44")).getOrThrow()
            auth.verifyOtp(number, server.sentOtp(number)!!).getOrThrow()
        }
        val scenario = ActivityScenario.launch(ElevateActivity::class.java).also { this.scenario = it }
        compose.waitUntil(10_000) { StartSupport.splashVideo(scenario) != null }
        StartSupport.endSplashVideo(StartSupport.splashVideo(scenario)!!)
        waitForText("Home")
        return scenario
    }

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theFamilyModeDialogShownByItsStateTurnsSafeModeOnOnTheServer() {
        val scenario = launchSignedIn("+447700900002")
        scenario.onActivity { it.viewModel.processEvent(ElevateAction.FamilyModeClickAction) }
        waitForText("Family mode")
        compose.onNodeWithText("Turn on").performClick()
        compose.waitUntil(15_000) { server.userByNumber("+447700900002")!!.safeMode == "ON" }
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Family mode")).fetchSemanticsNodes().isEmpty() }
        assertEquals("ON", server.userByNumber("+447700900002")!!.safeMode)
    }
}
