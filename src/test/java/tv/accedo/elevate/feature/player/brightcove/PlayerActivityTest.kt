/*
 * Runs the player activity under Robolectric against a local BackendServer and checks what the
 * user would see and hear. Before each test the backend URL goes into a system property and the
 * application configuration is loaded. Each test then opens the player through the launch name in
 * the manifest metadata and pumps the main looper until the activity reaches the expected state.
 * The tests cover the on-screen controls, recreation, seek bar dragging, pre-roll ads, error
 * dialogs and casting, plus how the app shell and the Cast options start activities. The server,
 * the current scenario and the shared Cast session carry over between steps and are all reset in
 * tearDown.
 */
package tv.accedo.elevate.feature.player.brightcove

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import com.brightcove.player.util.StringUtil
import com.brightcove.player.view.BaseVideoView
import com.brightcove.player.view.BrightcoveSeekBar
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.config.BackendSettings
import app.injection.AppComponent
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateActivity
import tv.accedo.elevate.app.ElevateApplication
import tv.accedo.elevate.app.MediaSelectedHandler
import tv.accedo.elevate.app.StartSupport
import tv.accedo.elevate.app.ui.cast.AlsharCastExpandedActivity
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.MovieMedia
import usecases.GetApplicationConfigurationUseCase

/** The player opened as the app opens it (the manifest's player name, the media as its extra) against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {

    /**
     * An empty compose rule launches no activity itself; it only lets node lookups reach the
     * Compose tree of whichever activity a scenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started while the test instance is built, so it is already serving when loadConfiguration
     * runs; JUnit builds a fresh instance, and so a fresh server, for every test.
     */
    private val server = BackendServer().also { it.start() }
    /**
     * Set by open so tearDown can close the launched player; it stays null in tests that launch
     * other activities inside their own use blocks.
     */
    private var scenario: ActivityScenario<PlayerActivity>? = null

    @Before
    fun loadConfiguration() {
        // Must be set before the configuration load below so that code reading
        // BackendSettings.PROPERTY reaches this server's baseUrl.
        System.setProperty(BackendSettings.PROPERTY, server.baseUrl)
        // Reset to true every time because the no-network test switches it off partway through.
        StartSupport.online(true)
        val app = ApplicationProvider.getApplicationContext<ElevateApplication>()
        val component = app.generatedComponent() as AppComponent
        // runBlocking holds the test until the configuration use case finishes on Dispatchers.IO,
        // so every player opens with configuration already loaded.
        runBlocking { GetApplicationConfigurationUseCase(component.controlRepositoryProvider.get(), Dispatchers.IO)() }
    }

    @After
    fun tearDown() {
        // Ends any Cast session first, stopping casting, because CastContext is a shared instance
        // and a session started by the cast test would otherwise carry into the next test.
        CastContext.getSharedInstance(ApplicationProvider.getApplicationContext()).sessionManager.endCurrentSession(true)
        scenario?.close()
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    private fun open(videoId: String): ActivityScenario<PlayerActivity> {
        val app = ApplicationProvider.getApplicationContext<ElevateApplication>()
        val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        // The !! throws at once if the manifest lacks the launch metadata key, instead of
        // launching an intent with no component.
        val intent = Intent().setComponent(ComponentName(app, meta.getString("tv.accedo.elevate.player.intent.LAUNCH")!!))
            .putExtra("KEY_ARG_MEDIA", MovieMedia(Movie(videoId, title = "Night Train")))
            .putExtra("KEY_ARG_THEME", HashMap<String, Int>())
        return ActivityScenario.launch<PlayerActivity>(intent).also { scenario = it }
    }

    /**
     * Polls for up to 10 s of wall-clock time. Each round advances the main looper by 100 ms of
     * virtual time and runs check on the activity. The 20 ms real sleep gives the server and IO
     * threads time to answer between rounds.
     */
    private fun waitFor(scenario: ActivityScenario<PlayerActivity>, check: (PlayerActivity) -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        var done = false
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            scenario.onActivity { done = check(it) }
            if (!done) Thread.sleep(20)
        }
        // Fails with "timed out" when check never returned true, so a hung state is reported
        // rather than passing silently.
        assertTrue("timed out", done)
    }

    @Test
    @Config(qualifiers = "land") // the player's landscape screen: on the narrow portrait one the autoplay row covers forward
    fun openingAMediaPlaysItAndTheOnScreenControlsPauseSeekAndResumeIt() {
        val scenario = open("m3")
        // Waits for both a Success content state and actual playback, because the controls below
        // act on a playing video.
        waitFor(scenario) { it.viewModel.errorStateFlow.value is ContentState.Success && it.videoView.isPlaying }
        scenario.onActivity { assertEquals("m3", it.videoView.currentVideo!!.id) }
        // The controls over the video: the title, then the buttons share, rewind, play/pause, forward.
        compose.onNodeWithText("Night Train").assertExists()
        // Button-role nodes in tree order; the indices used below follow the order in the comment
        // above: 0 share, 1 rewind, 2 play/pause, 3 forward.
        val buttons = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        buttons[2].performClick()
        var paused = 0L
        // Records the position while paused, so the seek arithmetic below starts from a fixed
        // point.
        scenario.onActivity { assertFalse(it.videoView.isPlaying); paused = it.videoView.currentPositionLong }
        buttons[3].performClick()
        buttons[3].performClick()
        // Two forwards and one rewind leave a net single step. For example, paused at 4,000 with a
        // 10,000 step gives 24,000, then 14,000.
        buttons[1].performClick()
        scenario.onActivity { assertEquals(paused + BaseVideoView.SEEK_STEP_MS, it.videoView.currentPositionLong) }
        buttons[2].performClick()
        scenario.onActivity { assertTrue(it.videoView.isPlaying) }
        // Proves the player fetched a user token from the server as part of starting playback.
        assertTrue(server.requests().contains("POST /svod/users/token"))
    }

    /** Recreated (as on rotation), the player plays in the new screen only: the old one's view and listeners are gone. */
    @Test
    fun aRecreatedPlayerPlaysInTheNewScreenOnly() {
        val scenario = open("m3")
        waitFor(scenario) { it.videoView.isPlaying }
        var old: PlayerActivity? = null
        // Keeps the first instance so that, after recreate, the test can tell the new activity
        // from the old one by identity.
        scenario.onActivity { old = it }
        scenario.recreate()
        waitFor(scenario) { it !== old && it.videoView.isPlaying }
        // The old instance's video view must have stopped, not just the new one have started.
        assertFalse(old!!.videoView.isPlaying)
    }

    /** Dragging the seek bar shows the dragged time, and letting go seeks the player there; the position shows. */
    @Test
    @Config(qualifiers = "land")
    fun draggingTheSeekBarSeeksThePlayerAndThePositionShows() {
        val scenario = open("m3")
        waitFor(scenario) { it.videoView.isPlaying }
        // Advances exactly one progress interval so the first progress report delivers the
        // duration to the UI.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseVideoView.PROGRESS_INTERVAL_MS)) // the first progress report
        compose.onNodeWithText("1:25:00").assertExists() // the duration
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[2].performClick() // pause
        var bar: BrightcoveSeekBar? = null
        scenario.onActivity { bar = find(it.window.decorView) }
        val seekBar = bar!!
        val y = seekBar.height / 2f
        // Maps a fraction of the track to an x coordinate inside the bar's padding: x =
        // paddingLeft + (width − paddings) × fraction.
        fun at(fraction: Float) = seekBar.paddingLeft + (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight) * fraction
        fun touch(action: Int, x: Float) = scenario.onActivity {
            // Dispatched on the main thread through onActivity, with downTime 0 and no modifier
            // state.
            seekBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))
        }
        touch(MotionEvent.ACTION_DOWN, at(0.1f))
        touch(MotionEvent.ACTION_MOVE, at(0.5f))
        val dragged = seekBar.progress.toLong()
        // 1:25:00 is 5,100,000 ms, and half of it is 2,550,000; the range allows for pixel
        // rounding of the touch position.
        assertTrue(dragged in 2_500_000L..2_600_000L)
        compose.onNodeWithText(StringUtil.stringForTime(dragged)).assertExists()
        // While the finger is down, only the label follows the drag; the player stays near its
        // paused position.
        scenario.onActivity { assertTrue(it.videoView.currentPositionLong < 1_000_000L) } // not yet sought
        touch(MotionEvent.ACTION_UP, at(0.5f))
        // Releasing seeks the player to exactly the progress value the drag produced.
        scenario.onActivity { assertEquals(dragged, it.videoView.currentPositionLong) }
        compose.onNodeWithText(StringUtil.stringForTime(dragged)).assertExists()
    }

    /**
     * The ad tag, the configured template filled in for the title, reaches the ad plug-in, which plays the pre-roll of
     * the VMAP it fetches (two ads) with the content paused, then resumes the content. The ad controls pause and
     * resume the ad, and mute it: the muted ad plays silent.
     */
    @Test
    fun theAdTagReachesThePlayerWhichPlaysItsPreRollBeforeTheVideo() {
        val audio = ApplicationProvider.getApplicationContext<ElevateApplication>().getSystemService(AudioManager::class.java)!!
        // A known volume of 7 lets the later checks see mute drop the stream to 0 and the content
        // restore it to 7.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0)
        val scenario = open("m2")
        waitFor(scenario) { it.viewModel.state.value.adPlaying }
        scenario.onActivity {
            val state = it.viewModel.state.value
            // The URL itself is the failure message. The prefix checks the template filled with m2
            // and the Free package; the correlator's value is not checked.
            assertTrue(state.adTagUrl, state.adTagUrl.startsWith("${server.baseUrl}/ads/vmap?content=m2&package=Free&correlator="))
            // The first of two ads, 2.0 s long; Int and Double entries are compared by value in
            // one list.
            assertEquals(listOf(1, 2, 2.0), listOf(state.currentAdPosition, state.totalAds, state.adDuration))
            assertFalse(it.videoView.isPlaying)
        }
        assertTrue(server.requests().contains("GET /ads/vmap"))
        compose.onNodeWithText("1 / 2 Ads").assertExists()
        val buttons = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        val count = buttons.fetchSemanticsNodes().size
        // The ad controls are the last two Button nodes: count − 2 is play/pause, count − 1 is
        // mute.
        buttons[count - 2].performClick() // the ad's play/pause
        // Three seconds of looper time pass a 2 s ad. The ad still being number 1 afterwards shows
        // the pause held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        scenario.onActivity {
            assertFalse(it.adsManager!!.isPlayingAd)
            assertEquals(listOf(false, 1), listOf(it.viewModel.state.value.adPlaying, it.viewModel.state.value.currentAdPosition))
        }
        buttons[count - 1].performClick() // mute
        scenario.onActivity { assertTrue(it.viewModel.state.value.adMute) }
        buttons[count - 2].performClick()
        scenario.onActivity { assertTrue(it.adsManager!!.isPlayingAd && it.viewModel.state.value.adPlaying) }
        // waitUntil polls in real time, since the volume changes once the resumed, muted ad plays.
        compose.waitUntil(5_000) { audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0 } // the muted ad plays silent
        waitFor(scenario) { it.videoView.isPlaying }
        compose.waitUntil(5_000) { audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 7 } // the content's sound is back
        scenario.onActivity {
            val state = it.viewModel.state.value
            // Playback ends having reached the second ad, which is 3.0 s long.
            assertEquals(listOf(false, 2, 3.0), listOf(state.adPlaying, state.currentAdPosition, state.adDuration))
        }
    }

    /**
     * Depth-first search in child order; it returns the first BrightcoveSeekBar found, or null
     * when the tree has none.
     */
    private fun find(view: View): BrightcoveSeekBar? = when (view) {
        is BrightcoveSeekBar -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun mediaSelectedInTheAppOpensThePlayerWithIt() {
        ActivityScenario.launch(ElevateActivity::class.java).use { app ->
            val media = MovieMedia(Movie("m3", title = "Night Train"))
            // MainScreen's openPlayer: the selection goes through the view model to MediaLaunchCollector.
            app.onActivity { MediaSelectedHandler(it.viewModel::processEvent)(media) }
            var started: Intent? = null
            val end = System.currentTimeMillis() + 10_000
            // The same polling as waitFor, but it watches Robolectric's record of started
            // activities. nextStartedActivity takes the entry off that record, so the loop stops
            // at the first start.
            while (started == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                app.onActivity { started = shadowOf(it).nextStartedActivity }
            }
            assertEquals(PlayerActivity::class.java.name, started!!.component!!.className)
            // The media extra must round-trip through the intent unchanged.
            assertEquals(media, started!!.getParcelableExtra<MovieMedia>("KEY_ARG_MEDIA"))
        }
    }

    @Test
    fun aGeoRestrictedVideoShowsTheGeoBlockedError() {
        val scenario = open("m4")
        waitFor(scenario) { it.viewModel.state.value.showErrorDialog }
        // The geo-block must come from the content state itself, not only from the dialog being
        // shown.
        scenario.onActivity { assertEquals(ContentState.GeoBlocked, it.viewModel.errorStateFlow.value) }
        compose.onNodeWithText("This content is not available in your country.").assertExists()
        // A geo-block offers no retry, unlike the no-network error.
        compose.onNodeWithText("Retry").assertDoesNotExist()
    }

    @Test
    fun noNetworkShowsTheNoInternetErrorAndRetryPlaysOnceBack() {
        StartSupport.online(false)
        // Both the online flag and the server are down before the player opens, so its first load
        // fails as NoInternet.
        server.down()
        val scenario = open("m3")
        waitFor(scenario) { it.viewModel.errorStateFlow.value == ContentState.NoInternet && it.viewModel.state.value.showErrorDialog }
        compose.onNodeWithText("Check your connection and try again.").assertExists()
        StartSupport.online(true)
        // Restored before Retry, so the retry's load can succeed and start playback.
        server.up()
        compose.onNodeWithText("Retry").performClick()
        waitFor(scenario) { it.videoView.isPlaying }
    }

    /** A cast session started from the player loads the playing title on the device at its position; the player stops. */
    @Test
    fun aCastSessionStartedFromThePlayerReceivesThePlayingTitleAtItsPosition() {
        val scenario = open("m3")
        // Also waits for castCustomData, so the player holds the cast data before a session
        // starts.
        waitFor(scenario) { it.videoView.isPlaying && it.viewModel.state.value.castCustomData != null }
        // Moves the player to 600,000 ms, so the cast position check has a known lower bound.
        scenario.onActivity { it.videoView.seekTo(600_000) }
        val sessions = CastContext.getSharedInstance(ApplicationProvider.getApplicationContext()).sessionManager
        scenario.onActivity { sessions.startSession() } // the player's cast button picks a device
        // Starting a session stops local playback.
        waitFor(scenario) { !it.videoView.isPlaying }
        scenario.onActivity {
            val media = sessions.currentCastSession!!.remoteMediaClient!!.mediaInfo!!
            assertEquals(listOf("m3", "${server.baseUrl}/media/m3.mpd", "Night Train"),
                listOf(media.contentId, media.contentUrl, media.metadata!!.getString(MediaMetadata.KEY_TITLE)))
            assertTrue(media.customData!!.getString("contentToken").isNotEmpty())
            // The handed-over progress lies between the seek target and wherever the player
            // stopped, because playback may advance a little in between.
            assertTrue(it.castDelegate.mediaState.value.mediaState.progress in 600_000L..it.videoView.currentPositionLong)
        }
    }

    @Test
    fun theCastExpandedActivityStartsFromTheOptionsProvidersName() {
        val app = ApplicationProvider.getApplicationContext<ElevateApplication>()
        // The class name comes from the Cast options, not from a class reference, so the launch
        // checks that this name resolves to AlsharCastExpandedActivity.
        val name = CastContext.getSharedInstance(app).castOptions.castMediaOptions!!.expandedControllerActivityClassName!!
        ActivityScenario.launch<AlsharCastExpandedActivity>(Intent().setComponent(ComponentName(app, name))).use { expanded ->
            expanded.onActivity { assertTrue(it is AlsharCastExpandedActivity) }
        }
    }
}
