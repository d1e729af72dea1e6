package app.home

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.config.BackendSettings
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateActivity
import tv.accedo.elevate.app.StartSupport

/** The Home page from the program's start: its CMS containers become rails loaded from the catalogue. */
@RunWith(RobolectricTestRunner::class)
class HomeRailsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = BackendServer().also { it.start() }
    private var scenario: ActivityScenario<ElevateActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theHomePageShowsTheRailsOfItsContainersWithTheirCatalogueItems() {
        System.setProperty(BackendSettings.PROPERTY, server.baseUrl)
        StartSupport.online(true)
        val scenario = ActivityScenario.launch(ElevateActivity::class.java).also { this.scenario = it }
        compose.waitUntil(10_000) { StartSupport.splashVideo(scenario) != null }
        StartSupport.endSplashVideo(StartSupport.splashVideo(scenario)!!)
        waitForText("Movies")
        waitForText("River Town")
        // The page's rails are a vertical lazy list (the first scrollable node); the last rail is below the fold.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("TV Shows"))
        waitForText("TV Shows")
        waitForText("Harbour Lights")
        val paths = server.requests().map { it.substringBefore('?') }
        assertTrue(paths.toString(), paths.any { it.endsWith("/playlists/movies") })
    }
}
