package tv.accedo.elevate.feature.downloads

import android.content.Intent
import android.os.Looper
import android.net.ConnectivityManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import app.config.BackendSettings
import app.injection.AppComponent
import com.brightcove.player.model.DeliveryType
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateActivity
import tv.accedo.elevate.app.ElevateApplication
import tv.accedo.elevate.app.StartSupport
import tv.accedo.elevate.domain.model.download.DownloadItemMovie
import tv.accedo.elevate.domain.model.download.DownloadState
import tv.accedo.elevate.feature.player.brightcove.PlayerActivity

/** Downloads from the program's start; the stand-in CMS's main menu lists the downloads page (a sixth tab). */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = BackendServer().also { System.setProperty(BackendSettings.PROPERTY, it.start()) }
    private val app = RuntimeEnvironment.getApplication() as ElevateApplication
    private val component get() = app.generatedComponent() as AppComponent
    private var scenario: ActivityScenario<ElevateActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    private fun startSignedIn(number: String) {
        StartSupport.signIn(server, number)
        StartSupport.online(true)
        val scenario = ActivityScenario.launch(ElevateActivity::class.java).also { this.scenario = it }
        compose.waitUntil(10_000) { StartSupport.splashVideo(scenario) != null }
        StartSupport.endSplashVideo(StartSupport.splashVideo(scenario)!!)
    }

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(text: String) = compose.waitUntil(15_000) { shows(text) }

    /** Waits for the file, idling the main looper meanwhile (the view models' coroutines resume there). */
    private fun waitForFile(file: File) = compose.waitUntil(15_000) { compose.waitForIdle(); file.isFile && file.length() > 0 }

    @Test
    fun aDownloadStartedOnTheMovieScreenCompletesIsListedPlaysOfflineAndIsDeletedBySwipe() {
        startSignedIn("+447700900001")
        waitForText("Desert Road")
        compose.onAllNodes(hasText("Desert Road"))[0].performClick()
        waitForText("Download")
        compose.onNodeWithText("Download").performClick()
        val file = File(app.filesDir, "downloads/m1")
        waitForFile(file)

        // With six menu items the bar adds the "more" entry, which lists the items past the fifth; each opens.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        StartSupport.openFromMore(compose, "More")
        waitForText("Language")
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        val listed = hasText("Downloads") and hasAnyAncestor(hasScrollToIndexAction())
        compose.waitUntil(15_000) { compose.onAllNodes(listed).fetchSemanticsNodes().isNotEmpty() }
        // The bar draws its first five entries only: Downloads is in the list, not in the bar as well.
        assertEquals(1, compose.onAllNodes(hasText("Downloads")).fetchSemanticsNodes().size)
        compose.onNode(listed).performClick()
        // The row: the title, the movie's length and the downloaded size.
        waitForText("90 min")
        assertTrue(shows("Desert Road") && shows("${file.length()} B"))

        // With the backend down and no network, the row plays the downloaded file; no connection error comes up.
        server.down()
        StartSupport.online(false)
        compose.onNodeWithText("90 min").performClick()
        var started: Intent? = null
        compose.waitUntil(10_000) { scenario!!.onActivity { started = shadowOf(it).nextStartedActivity }; started != null }
        ActivityScenario.launch<PlayerActivity>(started!!).use { player ->
            var playing = false
            compose.waitUntil(10_000) { player.onActivity { playing = it.videoView.isPlaying }; playing }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            player.onActivity {
                assertEquals(file.path, it.videoView.currentVideo!!.sourceCollections.getValue(DeliveryType.MP4).sources.single().url)
                assertTrue(it.videoView.isPlaying)
                assertFalse(it.viewModel.state.value.showErrorDialog)
            }
        }

        // Swiping the row asks first; only Yes deletes the download and its file.
        compose.onNodeWithText("90 min").performTouchInput { swipeLeft() }
        waitForText("Delete the download of Desert Road?")
        compose.onNodeWithText("Yes").performClick()
        waitForText("No downloads yet")
        assertFalse(file.exists())
    }

    @Test
    fun theRowsMenuButtonCancelsARunningDownload() {
        startSignedIn("+447700900001")
        // A download under way as the download use case stores it (the stand-in's small files finish at once).
        component.downloadsRepositoryProvider.get().source.put(
            DownloadItemMovie("m3", "Night Train", "", 5_400_000, "", 0.5f, DownloadState.Downloading, 100, "", true)
        )
        StartSupport.openFromMore(compose, "Downloads")
        waitForText("Night Train")
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        waitForText("No downloads yet")
    }

    @Test
    fun wifiOnlyAsksBeforeADownloadOnMobileData() {
        startSignedIn("+447700900001")
        StartSupport.online(true, ConnectivityManager.TYPE_MOBILE)
        waitForText("Desert Road")
        compose.onAllNodes(hasText("Desert Road"))[0].performClick()
        waitForText("Download")
        val file = File(app.filesDir, "downloads/m1")
        val wifiOnly = { runBlocking { component.userAppPreferencesDataSourceProvider.get().preferences.first().downloadOnlyOnWifi } }

        // Waiting for Wi-Fi closes the question and downloads nothing.
        compose.onNodeWithText("Download").performClick()
        waitForText("Download over mobile data?")
        compose.onNodeWithText("Wait for Wi-Fi").performClick()
        compose.waitUntil(5_000) { !shows("Download over mobile data?") }
        assertFalse(file.exists())
        assertTrue(wifiOnly())

        // Download now turns Wi-Fi-only off and downloads.
        compose.onNodeWithText("Download").performClick()
        waitForText("Download now")
        compose.onNodeWithText("Download now").performClick()
        waitForFile(file)
        assertFalse(wifiOnly())
        assertFalse(shows("Download over mobile data?"))
    }

    @Test
    fun anEpisodeDownloadedOnItsShowsScreenAfterTheMobileDataQuestionIsListedUnderItsShow() {
        startSignedIn("+447700900001")
        StartSupport.online(true, ConnectivityManager.TYPE_MOBILE)
        waitForText("Movies")
        StartSupport.scrollRailsTo(compose, "TV Shows")
        waitForText("Harbour Lights")
        compose.onAllNodes(hasText("Harbour Lights")).onLast().performClick()
        // The show's Download is its first season's first episode; on mobile data it asks first.
        waitForText("Download")
        val file = File(app.filesDir, "downloads/s1-e1")
        // Waiting for Wi-Fi closes the question and downloads nothing.
        compose.onNodeWithText("Download").performClick()
        waitForText("Wait for Wi-Fi")
        compose.onNodeWithText("Wait for Wi-Fi").performClick()
        compose.waitUntil(5_000) { !shows("Download over mobile data?") }
        assertFalse(file.exists())
        compose.onNodeWithText("Download").performClick()
        waitForText("Download now")
        compose.onNodeWithText("Download now").performClick()
        waitForFile(file)

        // Listed as its show's row; the row opens the show's episodes by season.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        StartSupport.openFromMore(compose, "Downloads")
        waitForText("1 episodes")
        compose.onNodeWithText("Harbour Lights").performClick()
        waitForText("45 min")
        assertTrue(shows("${file.length()} B"))
    }
}
