package movie.detail

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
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

/** Movie details from the program's start: a deep link opens the CMS movie route, drawn from the stand-in catalogue. */
@RunWith(RobolectricTestRunner::class)
class MovieDetailsTest {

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

    private fun open(movieId: String) = openLink("movie/$movieId?autoPlay=false")

    private fun openLink(path: String) {
        System.setProperty(BackendSettings.PROPERTY, server.baseUrl)
        StartSupport.online(true)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ElevateActivity::class.java)
            .setData(Uri.parse("tvservice://tvservice.example/$path"))
        val scenario = ActivityScenario.launch<ElevateActivity>(intent).also { this.scenario = it }
        compose.waitUntil(10_000) { StartSupport.splashVideo(scenario) != null }
        StartSupport.endSplashVideo(StartSupport.splashVideo(scenario)!!)
    }

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theDeepLinkShowsTheMoviesTitleAndDescription() {
        open("m1")
        waitForText("Desert Road")
        compose.onNodeWithText("Two brothers cross the desert.").assertExists()
    }

    /** Signed out, a free movie offers "Start watching for free": the app's login effect opens sign-in's phone step. */
    @Test
    fun startWatchingForFreeOpensSignInWhenSignedOut() {
        open("m1")
        waitForText("Start watching for free")
        compose.onNodeWithText("Start watching for free").performClick()
        waitForText("Continue")
        compose.onNode(hasSetTextAction()).assertExists()
    }

    /** An id the catalogue doesn't know: the movie's load fails and the screen shows the error state. */
    @Test
    fun anUnknownMovieShowsTheErrorState() {
        open("nope")
        waitForText("Something went wrong")
        compose.onNodeWithText("Back").assertExists()
    }

    /** The same for a show's link: the show's load fails and its screen shows the error state. */
    @Test
    fun anUnknownShowShowsTheErrorState() {
        openLink("show/nope")
        waitForText("Something went wrong")
        compose.onNodeWithText("Back").assertExists()
        assertTrue(server.requests().any { it.substringBefore('?').endsWith("/videos/nope") })
    }
}
