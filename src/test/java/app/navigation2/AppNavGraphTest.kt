/*
 * A Robolectric Compose test that launches the main activity against a local BackendServer, ends
 * the splash video by hand and walks the bottom bar: Home selected, More opening settings, Home
 * coming back with its rails, and the terms page. launch sets the backend property, then waits for
 * the splash and then for "Home" before returning. tearDown undoes the launch and the property so
 * the next test starts clean.
 */
package app.navigation2

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.config.BackendSettings
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateActivity
import tv.accedo.elevate.app.StartSupport

/** The inner page graph from the program's start: the start page, the bottom bar's settings and what it opens, and Home again. */
@RunWith(RobolectricTestRunner::class)
class AppNavGraphTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started while the test instance is built, before launch reads its base URL.
     */
    private val server = BackendServer().also { it.start() }
    private var scenario: ActivityScenario<ElevateActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    private fun launch() {
        System.setProperty(BackendSettings.PROPERTY, server.baseUrl)
        StartSupport.online(true)
        val scenario = ActivityScenario.launch(ElevateActivity::class.java).also { this.scenario = it }
        // Up to 10 s for the splash video to appear; it must be ended before the main UI shows.
        compose.waitUntil(10_000) { StartSupport.splashVideo(scenario) != null }
        StartSupport.endSplashVideo(StartSupport.splashVideo(scenario)!!)
        waitForText("Home")
    }

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theStartPageShowsAndTheMoreTabOpensSettingsAndItsTermsPageAndHomeComesBack() {
        launch()
        // isSelected confirms Home is the chosen tab, not merely present.
        compose.onNode(hasText("Home") and isSelected()).assertIsDisplayed()
        compose.onNodeWithText("More").performClick()
        waitForText("Terms and conditions")
        compose.onNode(hasText("More") and isSelected()).assertIsDisplayed()
        // Signed out at this point, so settings offer Sign in.
        compose.onNodeWithText("Sign in").assertIsDisplayed()
        // The Home tab brings the home page (its literal page route) back with its rails.
        compose.onNodeWithText("Home").performClick()
        // A rail title from the home catalogue shows the rails are loaded again.
        waitForText("River Town")
        compose.onNode(hasText("Home") and isSelected()).assertIsDisplayed()
        compose.onNodeWithText("More").performClick()
        waitForText("Terms and conditions")
        compose.onNodeWithText("Terms and conditions").performClick()
        // The terms text comes from the local server.
        waitForText("These are the terms of the stand-in service.")
    }
}
