/*
 * Launches ElevateActivity under Robolectric against a local BackendServer and checks which screen
 * follows the splash for each backend answer. The screens are the main destination, the update
 * prompt, maintenance with retry, and the error and offline screens; one more test checks the
 * content-rating prompt shown after a title is watched. Each test sets the server's answers first,
 * and launch then points BackendSettings at the server, sets the network flag, starts the activity
 * and ends the splash video. Assertions combine visible text with the view model's
 * applicationStatus and isUpdateRequired, read on the activity's thread.
 */
package tv.accedo.elevate.app

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.isSelected
import androidx.test.core.app.ActivityScenario
import app.config.BackendSettings
import app.injection.AppComponent
import app.usecase.ContentRatingControllerImpl
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.cms.ApplicationStatus

/** The program's start through the real activity: splash, then the main destination or the init-error screen. */
@RunWith(RobolectricTestRunner::class)
class ElevateActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started as the instance is built so baseUrl is ready; the server's answers can still be
     * changed before or after a launch.
     */
    private val server = BackendServer().also { it.start() }
    private var scenario: ActivityScenario<ElevateActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    /** Starts the activity against the stand-in backend and lets the splash video end. */
    private fun launch(network: Boolean = true) {
        // Set before the launch so the activity's backend calls go to this server; tearDown clears
        // it.
        System.setProperty(BackendSettings.PROPERTY, server.baseUrl)
        StartSupport.online(network)
        val scenario = ActivityScenario.launch(ElevateActivity::class.java).also { this.scenario = it }
        compose.waitUntil(10_000) { StartSupport.splashVideo(scenario) != null }
        StartSupport.endSplashVideo(StartSupport.splashVideo(scenario)!!)
    }

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Reads the view model's current status on the activity's thread. onActivity returns only
     * after the block has run, so the local is filled before the !! check; a missing scenario
     * fails at scenario!!.
     */
    private fun status(): ApplicationStatus {
        var status: ApplicationStatus? = null
        scenario!!.onActivity { status = it.viewModel.appState.value.applicationStatus }
        return status!!
    }

    @Test
    fun aGoodConfigurationPassesTheSplashAndReachesTheMainDestination() {
        launch()
        waitForText("Home")
        // The bottom bar holds the CMS menu's tabs for a signed-out user, the start page's selected:
        // "My content" needs a sign-in.
        compose.onNode(hasText("Home") and isSelected()).assertIsDisplayed()
        compose.onNodeWithText("Search").assertIsDisplayed()
        assertTrue(compose.onAllNodes(hasText("My content")).fetchSemanticsNodes().isEmpty())
        assertEquals(ApplicationStatus.ACTIVE, status())
        // The force-update check ran after the status was handled: this build is not below the minimum.
        scenario!!.onActivity { assertFalse(it.viewModel.isUpdateRequired.value) }
    }

    @Test
    fun aCmsMinimumAboveTheManifestsVersionAsksForTheUpdate() {
        // 999.0.0 lies above the manifest's version, so the comparison made after the status check
        // must set isUpdateRequired.
        server.setMinRequiredVersion("999.0.0")
        launch()
        waitForText("Update required")
        compose.onNodeWithText("A new version of the app is available. Please update to continue.").assertIsDisplayed()
        scenario!!.onActivity { assertTrue(it.viewModel.isUpdateRequired.value) }
    }

    @Test
    fun maintenanceShowsTheInitErrorScreenAndRetryAfterTheAnswerChangesReachesTheMainDestination() {
        server.setApplicationStatus("MAINTENANCE", "Back soon")
        launch()
        waitForText("Under maintenance")
        compose.onNodeWithText("We are improving the service. Please try again in a little while.").assertIsDisplayed()

        // The answer changes while the maintenance screen is up; only the Try again tap makes the
        // app ask again and reach Home.
        server.setApplicationStatus("ACTIVE", "")
        compose.onNodeWithText("Try again").performClick()
        waitForText("Home")
        assertTrue(compose.onAllNodes(hasText("Under maintenance")).fetchSemanticsNodes().isEmpty())
        assertEquals(ApplicationStatus.ACTIVE, status())
    }

    @Test
    fun withTheBackendDownTheErrorScreenShowsAndWithoutANetworkTheOfflineOne() {
        server.down()
        launch()
        waitForText("Something went wrong")
        assertEquals(ApplicationStatus.ERROR, status())
        // Closed by hand because the next launch replaces this.scenario, and tearDown closes only
        // the last one.
        scenario!!.close()

        // The server is back up before the offline launch, so the offline screen can come only
        // from the network flag.
        server.up()
        launch(network = false)
        waitForText("No internet connection")
        assertEquals(ApplicationStatus.OFFLINE, status())
    }

    @Test
    fun aWatchedTitleBringsUpTheRatingPromptAndThePickedRatingIsStoredForTheUser() {
        val app = RuntimeEnvironment.getApplication() as ElevateApplication
        val component = app.generatedComponent() as AppComponent
        System.setProperty(BackendSettings.PROPERTY, server.baseUrl)
        // Signs in through the repository before the launch; getOrThrow makes a failed login fail
        // the test here.
        runBlocking { component.authRepositoryProvider.get().loginUserWithPassword("+447700900002", "Passw0rd!").getOrThrow() }
        launch()
        waitForText("Home")
        // The player's controller reports what was watched; the activity's dialog follows the stored request.
        ContentRatingControllerImpl(app, component.ratingRepositoryProvider.get(), component.configProvider.get())
            .updateWatchedContent(Movie("movie-2", title = "Night Train"), 0.9f)
        // The prompt's question carries the title of the Movie reported just above.
        waitForText("How did you like Night Train?")
        compose.onNodeWithText("Happy").performClick()
        compose.onNodeWithText("Submit").performClick()
        // The rating reaches the server asynchronously, so the test waits until that user's
        // ratings map holds the title's id.
        compose.waitUntil(10_000) { server.user("user-free")!!.ratings["movie-2"] != null }
        // Choosing Happy must store a rating of 4 under the title's id, read from the server's
        // stored JSON.
        assertEquals(4, server.user("user-free")!!.ratings.getValue("movie-2").getValue("rating").jsonPrimitive.int)
        assertTrue(compose.onAllNodes(hasText("How did you like Night Train?")).fetchSemanticsNodes().isEmpty())
    }
}
