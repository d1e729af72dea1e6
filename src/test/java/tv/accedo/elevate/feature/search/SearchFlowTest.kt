/*
 * Drives the app's search screen end to end under Robolectric against a local BackendServer. Each
 * test launches the activity with the server's URL in a system property, ends the splash video,
 * opens Search from the bottom bar, then types queries and waits for result text to appear.
 * tearDown closes the activity, stops the server and clears the property, so no test sees
 * another's backend or activity.
 */
package tv.accedo.elevate.feature.search

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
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

/** Search from the program's start: the bottom bar's Search tab, a query the stand-in catalogue matches, then one it doesn't. */
@RunWith(RobolectricTestRunner::class)
class SearchFlowTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started as the instance is built, so baseUrl is ready before openSearch sets the property;
     * JUnit builds a new instance for each test method, so each test gets its own server.
     */
    private val server = BackendServer().also { it.start() }
    private var scenario: ActivityScenario<ElevateActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    /**
     * Polls up to 15 seconds until at least one node shows this text; waitUntil throws on timeout,
     * which fails the test.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun openSearch() {
        // The backend property and online flag are set before the launch below, so the activity
        // starts with them in place.
        System.setProperty(BackendSettings.PROPERTY, server.baseUrl)
        StartSupport.online(true)
        val scenario = ActivityScenario.launch(ElevateActivity::class.java).also { this.scenario = it }
        // The splash video may not exist right after launch, so the test waits for it first; the
        // !! on the next line relies on this wait.
        compose.waitUntil(10_000) { StartSupport.splashVideo(scenario) != null }
        StartSupport.endSplashVideo(StartSupport.splashVideo(scenario)!!)
        waitForText("Home")
        compose.onNode(hasText("Search") and hasClickAction()).performClick()
        // The search screen counts as ready once a text field, a node with a set-text action,
        // exists.
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aQueryShowsTheCatalogueMatchesAndAQueryWithoutMatchesTheEmptyState() {
        openSearch()
        compose.onNode(hasSetTextAction()).performTextInput("desert")
        waitForText("Desert Road")
        // Desert Road must still show with the Movies filter on, as the wait below requires.
        compose.onNode(hasText("Movies")).performClick()
        waitForText("Desert Road")
        // The filter tabs share the row: each takes a click.
        listOf("Series", "TV shows", "Movies").forEach { compose.onNode(hasText(it) and isSelectable()).performClick().assertIsSelected() }

        // Replacing the text rather than appending makes the query exactly this phrase, which the
        // empty-state message then quotes.
        compose.onNode(hasSetTextAction()).performTextReplacement("nothing like it")
        waitForText("No results found for \"nothing like it\"")
    }

    /** A show among the results opens its details, with its first season's episodes. */
    @Test
    fun aShowResultOpensTheShowsDetails() {
        openSearch()
        compose.onNode(hasSetTextAction()).performTextInput("harbour")
        waitForText("Harbour Lights")
        // More than one clickable node can carry the title, so the first one is clicked.
        compose.onAllNodes(hasText("Harbour Lights") and hasClickAction()).onFirst().performClick()
        // The show's description and then an episode title confirm that the details page and its
        // first season's episodes loaded.
        waitForText("Life in a port city.")
        waitForText("Arrival")
    }
}
