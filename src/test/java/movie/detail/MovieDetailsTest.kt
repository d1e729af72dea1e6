/*
 * Runs movie, show, programme and channel detail screens end to end under Robolectric, against a
 * local BackendServer. openLink launches the activity on a deep link and ends the splash; signIn,
 * when used, runs first so the launch sees a signed-in user. Robolectric starts no activity from
 * startActivity, so startedPlayer takes the intent the details screen sent and launches
 * PlayerActivity as a second scenario. The player is then driven through its videoView, and its
 * effects are checked in the server's records, the device's watch store, the recorded Firebase
 * Analytics events and the shared cast session. tearDown ends any cast session and closes both
 * scenarios before stopping the server.
 */
package movie.detail

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.semantics.Role
import org.robolectric.Shadows.shadowOf
import tv.accedo.elevate.feature.player.brightcove.PlayerActivity
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.config.BackendSettings
import app.injection.AppComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import com.google.android.gms.cast.framework.CastContext
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateActivity
import tv.accedo.elevate.app.ElevateApplication
import tv.accedo.elevate.app.StartSupport
import tv.accedo.elevate.app.ui.cast.AlsharCastExpandedActivity

/** Movie details from the program's start: a deep link opens the CMS movie route, drawn from the stand-in catalogue. */
@RunWith(RobolectricTestRunner::class)
class MovieDetailsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = BackendServer().also { it.start() }
    private var scenario: ActivityScenario<ElevateActivity>? = null
    /**
     * Holds the player scenario that startedPlayer launched; tearDown closes it before the main
     * activity.
     */
    private var player: ActivityScenario<PlayerActivity>? = null

    @After
    fun tearDown() {
        // CastContext's shared instance lives for the whole process, so the session a cast test
        // starts is ended here rather than left for the next test.
        scenario?.onActivity { CastContext.getSharedInstance(it).sessionManager.endCurrentSession(true) }
        player?.close()
        scenario?.close()
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    /** The device's watch records, where the player's bookmarks go. */
    private val watched get() = (ApplicationProvider.getApplicationContext<ElevateApplication>().generatedComponent() as AppComponent).localDataSourceProvider.get()

    /**
     * The link asks for no autoplay; the tests press Play themselves when they need the player.
     */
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

    /** Signs the user of this number in before the start (SMS code from the stand-in). */
    private fun signIn(number: String) {
        System.setProperty(BackendSettings.PROPERTY, server.baseUrl)
        // Set first, so the sign-in and the later launch both use this test's server.
        StartSupport.signIn(server, number)
    }

    /** Presses Play on the movie's details and opens the player the app starts (Robolectric starts none itself). */
    private fun playFromDetails(): ActivityScenario<PlayerActivity> {
        waitForText("Play")
        compose.onNodeWithText("Play").performClick()
        return startedPlayer()
    }

    /** Opens the player that the app has asked to start. */
    private fun startedPlayer(): ActivityScenario<PlayerActivity> {
        // Each poll takes the next intent the activity started; if the queue is empty, it keeps
        // the last one seen. Intents for other activities are consumed and skipped until the
        // player's intent arrives.
        var started: Intent? = null
        compose.waitUntil(10_000) {
            scenario!!.onActivity { started = shadowOf(it).nextStartedActivity ?: started }
            started?.component?.className == PlayerActivity::class.java.name
        }
        // !! cannot fail here, because waitUntil only returns once started names PlayerActivity.
        return ActivityScenario.launch<PlayerActivity>(started!!).also { player = it }
    }

    private fun waitForPlayer(player: ActivityScenario<PlayerActivity>, check: (PlayerActivity) -> Boolean) {
        var done = false
        // onActivity runs the check on the main thread, and done carries its result back out to
        // the polling lambda.
        compose.waitUntil(15_000) { player.onActivity { done = check(it) }; done }
    }

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theDeepLinkShowsTheMoviesTitleAndDescription() {
        open("m1")
        waitForText("Desert Road")
        compose.onNodeWithText("Two brothers cross the desert.").assertExists()
    }

    /** The movie's tabs: more like this lists the catalogue's similar titles; the trailer tab's picture opens the player. */
    @Test
    fun theMoviesTabsListSimilarTitlesAndPlayTheTrailer() {
        open("m1")
        waitForText("More like this")
        waitForText("River Town")
        // The trailer's tab comes with the trailer, which loads apart from the similar titles.
        val trailerTab = hasText("Trailer") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
        compose.waitUntil(15_000) { compose.onAllNodes(trailerTab).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(trailerTab).performClick()
        // The trailer's picture: the one clickable node that is neither a button nor a tab and has no text.
        compose.onNode(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Role) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
            .performClick()
        compose.waitUntil(10_000) {
            var started: Intent? = null
            // peek leaves the intent queued and only checks whether the player was asked to start.
            scenario!!.onActivity { started = shadowOf(it).peekNextStartedActivity() }
            started?.component?.className == PlayerActivity::class.java.name
        }
    }

    /** Signed in, a movie's actions (more than the phone's width) are each brought into view by scrolling their row. */
    @Test
    fun everyActionOfTheDetailsIsReachableByScrolling() {
        // This number belongs to the server's subscribed user, the same one whose ratings are read
        // in a later test.
        signIn("+447700900001")
        open("m1")
        waitForText("Play")
        listOf("Play", "Trailer", "Download", "Favorite", "Share").forEach {
            // performScrollTo moves the row until the button is in view, and assertIsDisplayed
            // confirms it is on screen.
            compose.onNode(hasText(it) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performScrollTo().assertIsDisplayed()
        }
    }

    /** The ISP user (package Sport) on an OSN title: its partner button's dialog activates the partner and opens the title's link. */
    @Test
    fun anOsnTitlesPartnerButtonActivatesThePartnerAndOpensTheTitlesLink() {
        signIn("+447700900003")
        open("m5")
        waitForText("Watch on OSN+")
        compose.onNodeWithText("Watch on OSN+").performClick()
        waitForText("Get access")
        compose.onNodeWithText("Get access").performClick()
        // Waits until the server has recorded the partner activation for this ISP user.
        compose.waitUntil(15_000) { "user-isp/osn" in server.partnerActivations() }
        val started = mutableListOf<Intent>()
        compose.waitUntil(15_000) {
            // Drains every started intent on each poll, because the view intent may come after
            // others.
            scenario!!.onActivity { generateSequence { shadowOf(it).nextStartedActivity }.toCollection(started) }
            // The title is opened as a view intent carrying the partner's link for this title.
            started.any { it.action == Intent.ACTION_VIEW && it.dataString == "https://partner.example/watch/m5" }
        }
    }

    /**
     * The ISP user's package can't play a title of another package: the title offers its action, which opens the plans
     * (told by their view model's event: the plans that an eligible ISP subscriber opens claim its offer and leave).
     */
    @Test
    fun aTitleTheUsersPackageCantPlayOffersItsActionWhichOpensThePlans() {
        signIn("+447700900003")
        open("m6")
        waitForText("Subscribe to watch")
        val firebase = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext())
        // Earlier events are cleared, so only events caused by the click below are matched.
        firebase.loggedEvents.clear()
        compose.onNodeWithText("Subscribe to watch").performClick()
        compose.waitUntil(15_000) { firebase.loggedEvents.toList().any { it.first == "open_plans_page" } }
    }

    /** Signed out, a free movie offers "Start watching for free": the app's login effect opens sign-in's phone step. */
    @Test
    fun startWatchingForFreeOpensSignInWhenSignedOut() {
        open("m1")
        waitForText("Start watching for free")
        compose.onNodeWithText("Start watching for free").performClick()
        // The phone step is recognised by its Continue button and its text field.
        waitForText("Continue")
        compose.onNode(hasSetTextAction()).assertExists()
    }

    /** Signed in, Play on a catalogue movie opens the player, which plays that title from the stand-in's playback API. */
    @Test
    fun playOnACatalogueMoviePlaysIt() {
        signIn("+447700900001")
        open("m1")
        val player = playFromDetails()
        waitForPlayer(player) { it.videoView.isPlaying }
        // The player was handed the same movie id as the details screen.
        player.onActivity { assertEquals("m1", it.videoView.currentVideo!!.id) }
    }

    /** Leaving the player saves the watch position as the title's bookmark; the next Play resumes from it. */
    @Test
    fun playResumesFromTheBookmarkSavedOnLeavingThePlayer() {
        signIn("+447700900001")
        open("m1")
        val first = playFromDetails()
        waitForPlayer(first) { it.videoView.isPlaying }
        // Seeks to 120 000 ms, two minutes in, so that leaving the player has a position to save.
        first.onActivity { it.videoView.seekTo(120_000) }
        first.close()
        // The bookmark is written in the background; the details follow the store.
        compose.waitUntil(10_000) { runBlocking { watched.observeWatchedMovie("m1", true).first() }?.watchedPosition ?: 0 >= 120_000 }
        Thread.sleep(500)
        val second = playFromDetails()
        waitForPlayer(second) { it.videoView.isPlaying }
        // The range allows up to 5 s of playback between the resume and this check.
        second.onActivity { assertTrue(it.videoView.currentPositionLong in 120_000L..125_000L) } // (it plays on)
    }

    /** Watching past the configured part and leaving the player brings up the rating prompt; the answer reaches the rating API. */
    @Test
    fun watchingPastTheThresholdBringsUpTheRatingPromptAndTheAnswerIsStored() {
        signIn("+447700900001")
        open("m1")
        val player = playFromDetails()
        waitForPlayer(player) { it.videoView.isPlaying }
        // Seeks to 4 000 000 ms, about 66.7 minutes in.
        player.onActivity { it.videoView.seekTo(4_000_000) }
        player.close()
        waitForText("How did you like Desert Road?")
        compose.onNodeWithText("Happy").performClick()
        compose.onNodeWithText("Submit").performClick()
        compose.waitUntil(10_000) { server.user("user-subscribed")!!.ratings["m1"] != null }
        // The "Happy" answer is stored on the server as rating 4.
        assertEquals(4, server.user("user-subscribed")!!.ratings.getValue("m1").getValue("rating").jsonPrimitive.int)
    }

    /** A movie played to its end: leaving the player brings up the rating prompt, and the title's bookmark is its end. */
    @Test
    fun aMoviePlayedToItsEndBringsUpTheRatingPromptAndIsMarkedWatched() {
        signIn("+447700900001")
        open("m1")
        val player = playFromDetails()
        waitForPlayer(player) { it.videoView.isPlaying }
        player.onActivity { it.videoView.seekTo(5_400_000) } // the duration: the player completes
        player.close()
        waitForText("How did you like Desert Road?")
        // The stored bookmark is the full 5 400 000 ms, 90 minutes.
        assertEquals(5_400_000L, runBlocking { watched.observeWatchedMovie("m1", true).first() }!!.watchedPosition)
    }

    /** A show's episode played to its end: the next episode of its season plays. */
    @Test
    fun theNextEpisodePlaysAtTheEndOfAnEpisode() {
        signIn("+447700900001")
        openLink("show/s1")
        waitForText("Arrival")
        // The first episode's picture (the season's episodes are siblings).
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Arrival")) and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription))
            .onFirst().performSemanticsAction(SemanticsActions.OnClick)
        val player = startedPlayer()
        waitForPlayer(player) { it.videoView.isPlaying && it.videoView.currentVideo?.id == "s1-e1" }
        // The show's title and the season's episodes (which tell the player the next one) are fetched as the episode plays.
        waitForPlayer(player) { it.viewModel.state.value.let { state -> state.showTitle.isNotEmpty() && state.media?.hasNext() == true } }
        player.onActivity { assertEquals("Harbour Lights", it.viewModel.state.value.showTitle) }
        // Seeks to 2 700 000 ms, 45 minutes, the end of the first episode.
        player.onActivity { it.videoView.seekTo(2_700_000) }
        waitForPlayer(player) { it.videoView.isPlaying && it.videoView.currentVideo?.id == "s1-e2" }
        // The completion reached the analytics trackers (here Firebase's) with the episode's playback parameters.
        val firebase = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext())
        // The completion event carries the id of the episode that ended, not of the next one.
        assertTrue(firebase.loggedEvents.any { it.first == "playback_complete" && it.second?.getString("id") == "s1-e1" })
    }

    /** With a cast session, Play sends the movie to the cast device; the mini controller shows it and opens the expanded controller. */
    @Test
    fun playWithACastSessionCastsTheMovieAndTheMiniControllerOpensTheExpandedOne() {
        signIn("+447700900001")
        open("m1")
        waitForText("Play")
        // A session started before Play makes Play cast the movie instead of opening the local
        // player.
        scenario!!.onActivity { CastContext.getSharedInstance(it).sessionManager.startSession() }
        compose.onNodeWithText("Play").performClick()
        // The mini controller shows the cast device's name once the media has been loaded.
        waitForText("Living Room TV")
        scenario!!.onActivity {
            val media = CastContext.getSharedInstance(it).sessionManager.currentCastSession!!.remoteMediaClient!!.mediaInfo!!
            assertEquals("m1", media.contentId)
            // The media sent to the cast device must carry a content token.
            assertTrue(media.customData!!.getString("contentToken").isNotEmpty())
            // Drains all started intents, so none of them may be the local player.
            val started = generateSequence { shadowOf(it).nextStartedActivity }.toList()
            assertTrue(started.none { intent -> intent.component?.className == PlayerActivity::class.java.name }) // no local player
        }
        compose.onNodeWithText("Living Room TV").performClick()
        scenario!!.onActivity {
            // Tapping the mini controller starts the expanded controller activity.
            assertEquals(AlsharCastExpandedActivity::class.java.name, shadowOf(it).nextStartedActivity?.component?.className)
        }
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
        // The query is stripped before matching, so the check is only that the show was requested
        // by its id on the videos path.
        assertTrue(server.requests().any { it.substringBefore('?').endsWith("/videos/nope") })
    }

    /**
     * A programme's link and a channel's route open their screens, whose load runs through the first commit's
     * catalogue: it answers channels and programmes with NotImplementedError, so each shows the error state.
     */
    @Test
    fun aProgrammesLinkAndAChannelsRouteShowTheErrorState() {
        openLink("program/c1?program=p1&startTime=0&endTime=0")
        waitForText("Something went wrong")
        compose.onNodeWithText("Back").assertExists()
        // The first activity is closed before openLink launches the second and replaces the
        // scenario field.
        scenario!!.close()
        openLink("channel/c1")
        waitForText("Something went wrong")
    }
}
