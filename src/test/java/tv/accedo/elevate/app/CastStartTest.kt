/*
 * Checks ElevateActivity's Cast handling under Robolectric. Sessions are started and ended through
 * the shared CastContext's session manager from inside the activity, and the Compose tree is read
 * for the mini controller and the cast dialog. Each test points BackendSettings at the already
 * started server, marks the device online, launches the activity, ends the splash video and waits
 * for the Home tab. The second test also reads the user preferences from the application's
 * component to see that the dialog choice was stored. tearDown ends any open session before
 * closing the activity and stopping the server.
 */
package tv.accedo.elevate.app

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ActivityScenario
import app.config.BackendSettings
import castmodel.LoadRemoteMediaResult
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.injection.AppComponent
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Cast on the main screen through the real activity: the mini controller follows the cast session. */
@RunWith(RobolectricTestRunner::class)
class CastStartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started when the instance is built; the BackendSettings property is set from baseUrl inside
     * each test.
     */
    private val server = BackendServer().also { it.start() }
    private var scenario: ActivityScenario<ElevateActivity>? = null

    @After
    fun tearDown() {
        // Runs before close, while onActivity can still reach the activity; the session manager
        // belongs to the shared CastContext, so an open session would outlive this test's
        // activity.
        scenario?.onActivity { CastContext.getSharedInstance(it).sessionManager.endCurrentSession(true) }
        scenario?.close()
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    @Test
    fun theMiniControllerShowsTheLoadedMediaOnceASessionConnects() {
        System.setProperty(BackendSettings.PROPERTY, server.baseUrl)
        StartSupport.online(true)
        val scenario = ActivityScenario.launch(ElevateActivity::class.java).also { this.scenario = it }
        compose.waitUntil(10_000) { StartSupport.splashVideo(scenario) != null }
        StartSupport.endSplashVideo(StartSupport.splashVideo(scenario)!!)
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Home")).fetchSemanticsNodes().isNotEmpty() }
        // Lets recomposition settle, so the absence check below is not passing only because the
        // screen has not been drawn yet.
        compose.waitForIdle()
        // No session: no mini controller (its device-name line is absent).
        assertTrue(compose.onAllNodes(hasText("Living Room TV")).fetchSemanticsNodes().isEmpty())

        // Only the title is set in the metadata; it is the text the mini controller is then
        // expected to show.
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply { putString(MediaMetadata.KEY_TITLE, "Night Train") }
        val media = MediaInfo.Builder("movie-1").setMetadata(metadata).build()
        var result: LoadRemoteMediaResult? = null
        // The session start and the load run on the activity's thread; runBlocking keeps the block
        // from returning until result holds the load's outcome.
        scenario.onActivity {
            CastContext.getSharedInstance(it).sessionManager.startSession()
            result = runBlocking { it.castDelegateLazy.value.loadRemoteMedia(media, 0L, true) }
        }
        // The load must report Success before the UI is checked, so a failed load fails here
        // rather than as a timeout below.
        assertEquals(LoadRemoteMediaResult.Success, result)
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Night Train")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Night Train").assertIsDisplayed()
        compose.onNodeWithText("Living Room TV").assertIsDisplayed()
    }

    /** The cast dialog's "do not show again": the choice is stored, and the next start connects without the dialog. */
    @Test
    fun doNotShowAgainKeepsTheCastDialogAwayAtTheNextStart() {
        System.setProperty(BackendSettings.PROPERTY, server.baseUrl)
        // A local helper used for both starts. It reassigns this.scenario, so tearDown closes the
        // second launch; the first is closed by hand below.
        fun startAndConnect(): ActivityScenario<ElevateActivity> {
            StartSupport.online(true)
            val scenario = ActivityScenario.launch(ElevateActivity::class.java).also { this.scenario = it }
            compose.waitUntil(10_000) { StartSupport.splashVideo(scenario) != null }
            StartSupport.endSplashVideo(StartSupport.splashVideo(scenario)!!)
            compose.waitUntil(15_000) { compose.onAllNodes(hasText("Home")).fetchSemanticsNodes().isNotEmpty() }
            scenario.onActivity { CastContext.getSharedInstance(it).sessionManager.startSession() }
            compose.waitForIdle()
            return scenario
        }
        val first = startAndConnect()
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Casting started")).fetchSemanticsNodes().isNotEmpty() }
        // The test expects that tapping the dialog's selector option stores the do-not-show-again
        // choice.
        compose.onNodeWithContentDescription("selector option").performClick()
        val prefs = (ApplicationProvider.getApplicationContext<ElevateApplication>().generatedComponent() as AppComponent)
            .userAppPreferencesDataSourceProvider.get()
        // The main looper is drained on each poll, so work posted to it while saving the choice
        // can run before isCastDialogDisabled is read again.
        compose.waitUntil(5_000) {
            shadowOf(Looper.getMainLooper()).idle()
            prefs.isCastDialogDisabled()
        }
        // The first session is ended and its activity closed, so the second start connects a new
        // session from a fresh launch.
        first.onActivity { CastContext.getSharedInstance(it).sessionManager.endCurrentSession(true) }
        first.close()

        startAndConnect()
        compose.waitForIdle()
        // After the second start and connect, the dialog's text must be absent, which shows that
        // the stored choice suppressed it.
        assertTrue(compose.onAllNodes(hasText("Casting started")).fetchSemanticsNodes().isEmpty())
    }
}
