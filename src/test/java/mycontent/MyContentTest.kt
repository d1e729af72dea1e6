/*
 * Runs the signed-in watchlist and Continue watching flows end to end under Robolectric against a
 * local BackendServer, whose address is published through the BackendSettings system property.
 * Each test first calls startSignedIn, which signs the number in on the server, marks the device
 * online, launches ElevateActivity and ends the splash video. Only after that do the Compose
 * rule's queries find the app's screens. Favourite changes are checked on screen and also in the
 * server's request log. tearDown releases the scenario and the server.
 */
package mycontent

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.config.BackendSettings
import app.injection.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateActivity
import tv.accedo.elevate.app.ElevateApplication
import tv.accedo.elevate.app.StartSupport
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.MovieMedia

/** My content from the program's start: the signed-in user's watchlist, filled from a details screen. */
@RunWith(RobolectricTestRunner::class)
class MyContentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The server starts as the instance is built, and its address goes into the property at once,
     * so the backend address is set before any activity launch; tearDown clears it again.
     */
    private val server = BackendServer().also { System.setProperty(BackendSettings.PROPERTY, it.start()) }
    private val app = RuntimeEnvironment.getApplication() as ElevateApplication
    /**
     * A getter rather than a stored value, so each read asks the application for its generated
     * component again.
     */
    private val component get() = app.generatedComponent() as AppComponent
    /**
     * Kept so tearDown can close whatever activity the test launched; it stays null if no activity
     * was started.
     */
    private var scenario: ActivityScenario<ElevateActivity>? = null

    @After
    fun tearDown() {
        // Undoes the setup in reverse: the activity closes first, then the server stops, then the
        // property is cleared.
        scenario?.close()
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    /** Signs the user of this number in (SMS code from the stand-in), then starts the app on its home page. */
    private fun startSignedIn(number: String) {
        StartSupport.signIn(server, number)
        StartSupport.online(true)
        val scenario = ActivityScenario.launch(ElevateActivity::class.java).also { this.scenario = it }
        // Waits up to ten seconds for the splash video, because the next line's !! throws if the
        // video is not there yet.
        compose.waitUntil(10_000) { StartSupport.splashVideo(scenario) != null }
        StartSupport.endSplashVideo(StartSupport.splashVideo(scenario)!!)
    }

    /**
     * True when at least one node carries the text; unlike onNodeWithText it fails neither on zero
     * matches nor on several.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(text: String) = compose.waitUntil(15_000) { shows(text) }

    @Test
    fun aFavouriteSavedOnTheDetailsScreenShowsInMyContentAndEditModeRemovesIt() {
        startSignedIn("+447700900001")
        waitForText("My content")
        waitForText("Desert Road")
        // The title can appear more than once on the home page, so the first match is tapped;
        // onNodeWithText would fail on duplicates.
        compose.onAllNodes(hasText("Desert Road"))[0].performClick()
        waitForText("Favorite")
        compose.onNodeWithText("Favorite").performClick()
        // The tap counts only once the server has logged the favourite POST for the title's id,
        // not merely when the UI changes.
        compose.waitUntil(15_000) { "POST /svod/accounts/favorites/m1" in server.requests() }

        // Back is dispatched through the activity's own dispatcher on its thread, which returns
        // from the details screen to the home page.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitForText("My content")
        compose.onNodeWithText("My content").performClick()
        waitForText("Movies")
        waitForText("Desert Road")
        // A tap opens the title's details; back returns to the list.
        compose.onNodeWithText("Desert Road").performClick()
        waitForText("Two brothers cross the desert.")
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitForText("Movies")

        // The top bar's buttons: back, then (after the page title) edit.
        val topBarButtons = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnySibling(hasText("My content"))
        // Index 1 is the edit button: two buttons share a parent with the page title, and index 0
        // is back.
        compose.onAllNodes(topBarButtons)[1].performClick()
        waitForText("Edit watchlist")
        compose.onNodeWithText("Remove").performClick()
        // The removal is confirmed by the DELETE reaching the server before the test waits for the
        // empty-list text.
        compose.waitUntil(15_000) { "DELETE /svod/accounts/favorites/m1" in server.requests() }
        waitForText("No saved movies")
    }

    /** Watched progress kept on the device (as the player's bookmark writes it) lists the title under Continue watching. */
    @Test
    fun continueWatchingListsAPartlyWatchedTitle() {
        // The repository is taken from the app's component, so the bookmark goes into the storage
        // the screen reads.
        val bookmarks = component.bookmarkRepositoryProvider.get()
        startSignedIn("+447700900001")
        // Written after launch and inside runBlocking, so the bookmark is stored before the wait
        // for the row begins.
        runBlocking { bookmarks.updateBookmark(MovieMedia(Movie("m1", title = "Desert Road")), 600_000L, 5_400_000L) }
        // The row shows only with titles in it: its header, and the title beside the hero's.
        waitForText("Continue watching")
        // The test waits for exactly two matches rather than any, because the hero alone already
        // shows the title once.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Desert Road")).fetchSemanticsNodes().size == 2 }
    }
}
