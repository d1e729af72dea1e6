/*
 * Robolectric Compose tests that launch the main activity against a local BackendServer, end the
 * splash video by hand, and then check the home rails, See all lists, a category deep link, a grid
 * container and a show's details page through visible text and the server's request log. Every
 * test goes through start, which points the app at the server and waits out the splash before
 * anything is asserted. tearDown closes the activity, stops the server and clears the backend
 * property, so each test begins from a fresh server and a fresh launch.
 */
package app.home

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import tv.accedo.elevate.feature.player.brightcove.PlayerActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.config.BackendSettings
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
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

    /**
     * An empty rule, because the activity is launched through ActivityScenario; the rule only
     * reads and drives whatever composition appears.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The server is started as soon as the test instance is built, before start reads its base
     * URL.
     */
    private val server = BackendServer().also { it.start() }
    private var scenario: ActivityScenario<ElevateActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        server.stop()
        // Clearing the property keeps later tests in the same JVM from pointing at this stopped
        // server.
        System.clearProperty(BackendSettings.PROPERTY)
    }

    /**
     * Polls the semantics tree for up to 15 s for a node whose text equals the given one, and
     * throws on timeout.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** Starts the app, at [link]'s route when one is given (the activity's deep link). */
    private fun start(link: String? = null): ActivityScenario<ElevateActivity> {
        // Set before the activity is launched.
        System.setProperty(BackendSettings.PROPERTY, server.baseUrl)
        StartSupport.online(true)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ElevateActivity::class.java)
            .apply { if (link != null) data = Uri.parse("tvservice://tvservice.example/$link") }
        val scenario = ActivityScenario.launch<ElevateActivity>(intent).also { this.scenario = it }
        // Waits up to 10 s for the splash video to appear; ending it by hand lets the main UI come
        // up.
        compose.waitUntil(10_000) { StartSupport.splashVideo(scenario) != null }
        StartSupport.endSplashVideo(StartSupport.splashVideo(scenario)!!)
        return scenario
    }

    @Test
    fun theHomePageShowsTheRailsOfItsContainersWithTheirCatalogueItems() {
        start()
        waitForText("Movies")
        waitForText("River Town")
        // The page's rails are a vertical lazy list (the first scrollable node); the last rail is below the fold.
        StartSupport.scrollRailsTo(compose, "TV Shows")
        waitForText("TV Shows")
        waitForText("Harbour Lights")
        // Query strings are cut off so the path check does not depend on paging parameters.
        val paths = server.requests().map { it.substringBefore('?') }
        // The full path list serves as the failure message, showing every request made when no
        // movies playlist was fetched.
        assertTrue(paths.toString(), paths.any { it.endsWith("/playlists/movies") })
    }

    /** A full rail (the stand-in's rails hold two titles) offers "See all": its list opens and pages on to the next page. */
    @Test
    fun seeAllOpensTheRailsListAndLoadsItsNextPage() {
        start()
        waitForText("See all")
        // Several rails may offer See all; the first one is opened.
        compose.onAllNodes(hasText("See all")).onFirst().performClick()
        // The list's first page (two titles) fits the screen, so the grid asks for the next one at once.
        waitForText("Night Train")
        compose.onNodeWithText("Desert Road").assertExists()
        // The rail's page, then the list's two pages.
        assertTrue(server.requests().count { it.endsWith("/playlists/movies") } >= 3)
    }

    /** The catalogue down when a list opens: its first page fails, and the list says it has nothing to show. */
    @Test
    fun seeAllWithTheCatalogueDownShowsTheEmptyList() {
        start()
        waitForText("See all")
        // The server goes down only after home has loaded, so only the list's own first request
        // fails.
        server.down()
        compose.onAllNodes(hasText("See all")).onFirst().performClick()
        waitForText("Nothing to show here yet")
    }

    /**
     * A category's link opens its list under its title. The first commit's catalogue answers a category's pages with
     * NotImplementedError (the use cases call watchWatchlist / watchContinueWatching), so the list has nothing to show.
     */
    @Test
    fun aCategorysLinkOpensItsListWithNothingToShow() {
        start("category/drama?type=MOVIE&title=Drama")
        // The title in the link's query is shown as the list's header.
        waitForText("Drama")
        waitForText("Nothing to show here yet")
    }

    /** A grid container (template elevate-grid-portrait) is drawn as rows of title cards under its header. */
    @Test
    fun aGridContainerShowsItsTitlesInRows() {
        start()
        waitForText("Movies")
        // Scrolls to the grid's header first, then to the card itself.
        StartSupport.scrollRailsTo(compose, "Our picks")
        // (The rails above it may still grow as they load, moving the grid: its card is scrolled to.)
        StartSupport.scrollRailsTo(compose, "Night Train")
        compose.onNodeWithText("Night Train").performClick()
        waitForText("A journey through the night.")
    }

    /** A show on the TV Shows rail opens its details: favourite, share, the first season's episodes, another season's on picking it, an episode plays, more like this. */
    @Test
    fun aShowOnARailOpensItsSeasonsAndEpisodes() {
        val scenario = start()
        waitForText("Movies")
        StartSupport.scrollRailsTo(compose, "TV Shows")
        waitForText("TV Shows")
        // The title can match more than one node; the last match is clicked.
        compose.onAllNodes(hasText("Harbour Lights")).onLast().performClick()
        waitForText("Life in a port city.")
        // Favourite goes to the middleware (a guest's is refused there and kept on the device).
        compose.onNodeWithText("Favorite").performClick()
        // The request log holds entries in the form "METHOD path"; s1 is the show's id.
        compose.waitUntil(10_000) { server.requests().contains("POST /svod/accounts/favorites/s1") }
        // Share hands the show's title to the system's share sheet.
        compose.onNodeWithText("Share").performClick()
        var shared: Intent? = null
        // Read on the activity's thread; nextStartedActivity consumes the recorded intent.
        scenario.onActivity { shared = shadowOf(it.application).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, shared?.action)
        // getParcelableExtra(String) is deprecated on newer API levels.
        @Suppress("DEPRECATION")
        assertEquals("Harbour Lights", shared?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT))
        waitForText("Arrival")
        compose.onNodeWithText("The Storm").assertExists()
        // Tapping the current season opens the picker, and Season 2 is chosen from it.
        compose.onNodeWithText("Season 1").performClick()
        waitForText("Season 2")
        compose.onNodeWithText("Season 2").performClick()
        waitForText("New Tides")
        compose.onNodeWithText("Arrival").assertDoesNotExist()
        // The episode's picture opens the player (a free show plays for everyone).
        compose.onNode(hasClickAction() and hasAnySibling(hasText("New Tides")) and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription))
            .performClick()
        compose.waitUntil(10_000) {
            var started: Intent? = null
            // peekNextStartedActivity does not consume the intent, so the poll can retry until the
            // player's intent is recorded.
            scenario.onActivity { started = shadowOf(it).peekNextStartedActivity() }
            started?.component?.className == PlayerActivity::class.java.name
        }
        // "More like this": the catalogue's similar titles (the same genre).
        compose.onNodeWithText("More like this").performClick()
        waitForText("Desert Road")
    }
}
