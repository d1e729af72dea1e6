/*
 * Runs under Robolectric against the application's own analytics setup. It checks what each
 * tracker received by reading back FirebaseAnalytics.loggedEvents, Adjust.trackedEvents and a
 * Timber tree that records every message. setUp clears those records and runs the setup again
 * before each test. One test drives the real start flow to a screen, one feeds a network callback
 * through ConnectivityManagerImpl, and one calls Analytics.instance directly.
 */
package analytics

import android.app.Application
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import app.connectivity.ConnectivityManagerImpl
import app.injection.DeviceInfoModule
import com.adjust.sdk.Adjust
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import timber.log.Timber
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.config.BackendSettings
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateActivity
import tv.accedo.elevate.app.ElevateApplication
import tv.accedo.elevate.app.StartSupport

/** The analytics facade as the application sets it up: shared properties and trackers, and each tracker's sending rules. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    /**
     * This rule launches no activity itself; the first test launches ElevateActivity and uses the
     * rule only to wait for and find nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val firebase = FirebaseAnalytics.getInstance(application)
    /**
     * JUnit creates a new test instance per test, so logged starts empty each time.
     */
    private val logged = mutableListOf<String>()

    @Before
    fun setUp() {
        // The Firebase and Adjust records outlive a test instance, so both are cleared for each
        // test.
        firebase.loggedEvents.clear()
        Adjust.trackedEvents.clear()
        // Other trees are removed so only this recorder runs. It is planted before setUpAnalytics,
        // so messages logged during setup are kept too; the network test looks for the start
        // message.
        Timber.uprootAll()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logged += message
            }
        })
        // The logging tracker is on only in debuggable builds.
        application.applicationInfo.flags = application.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        // The application's own setup, again now that the build is debuggable.
        (application as ElevateApplication).setUpAnalytics()
    }

    /** A screen's trackScreen reaches the trackers: More opens the settings destination, tracked as "Settings". */
    @Test
    fun aScreenShownFromTheStartIsTrackedAsAScreenView() {
        val server = BackendServer()
        // The server's address, returned by start, reaches the app through a system property set
        // before the activity launches.
        System.setProperty(BackendSettings.PROPERTY, server.start())
        StartSupport.online(true)
        val scenario = ActivityScenario.launch(ElevateActivity::class.java)
        try {
            // Waits up to 10 seconds for the splash video to appear, then ends it instead of
            // playing it through.
            compose.waitUntil(10_000) { StartSupport.splashVideo(scenario) != null }
            StartSupport.endSplashVideo(StartSupport.splashVideo(scenario)!!)
            compose.waitUntil(15_000) { compose.onAllNodes(hasText("More")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("More").performClick()
            // Waits for a Firebase screen_view named Settings; last then picks the most recent
            // such event in case there are several.
            compose.waitUntil(15_000) { firebase.loggedEvents.any { it.first == "screen_view" && it.second?.getString("screen_name") == "Settings" } }
            val settings = firebase.loggedEvents.last { it.second?.getString("screen_name") == "Settings" }.second!!
            assertEquals("settings", settings.getString("screenClass"))
            // The Adjust side needs an event with that token whose screen_name is Settings.
            assertTrue(Adjust.trackedEvents.any { it.eventToken == "723veo" && it.callbackParameters!!["screen_name"] == "Settings" })
        } finally {
            // Runs even when a wait times out, and clearing the property keeps later tests from
            // seeing this server.
            scenario.close()
            server.stop()
            System.clearProperty(BackendSettings.PROPERTY)
        }
    }

    @Test
    fun networkChangesReachEveryTrackerWithTheSharedProperties() = runBlocking {
        val system = application.getSystemService(ConnectivityManager::class.java)!!
        // A connected Wi-Fi network with internet capability is set on the shadow before anything
        // observes it.
        shadowOf(system).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(system).setNetworkCapabilities(system.activeNetwork, caps)
        // Collecting registers the network callback. runBlocking has a single thread, so this
        // collector starts only when the test suspends in delay below.
        val job = launch { ConnectivityManagerImpl(system).observeConnectionState().collect {} }
        while (shadowOf(system).networkCallbacks.isEmpty()) delay(10)
        // single requires exactly one registered callback; onAvailable makes the app report the
        // network.
        shadowOf(system).networkCallbacks.single().onAvailable(system.activeNetwork!!)
        // Gives the emitted events 300 ms to reach the trackers before the collector is cancelled.
        delay(300)
        job.cancel()

        // Firebase: dots become underscores; the event's own property joins the shared ones.
        val (name, bundle) = firebase.loggedEvents.last()
        // Exactly two events, in this order; the last one holds the shared properties checked
        // below.
        assertEquals(listOf("connection_available", "connection_change_type"), firebase.loggedEvents.map { it.first })
        assertEquals("connection_change_type", name)
        assertEquals("WIFI", bundle!!.getString("networkType"))
        // The expected values come from the same DeviceInfoModule providers the app uses, not from
        // fixed strings.
        assertEquals(DeviceInfoModule.provideAppInfo(application).name, bundle.getString("appName"))
        assertEquals("Android", bundle.getString("platformOs"))
        assertEquals("mobile", bundle.getString("platformType"))
        assertEquals(DeviceInfoModule.provideDeviceInfo(application).uuid, bundle.getString("platformUUID"))
        // Adjust: each event under the generic token with the same parameters; neither name has a token of its own.
        assertEquals(listOf("ogvnto", "ogvnto"), Adjust.trackedEvents.map { it.eventToken })
        assertEquals("WIFI", Adjust.trackedEvents.last().callbackParameters!!["networkType"])
        // The logging tracker logged both; the disabled one was left out.
        assertTrue(logged.any { it.endsWith("ElevateAnalyticsTracker trackEvent connection.change.type") })
        assertTrue(logged.any { it.endsWith("ElevateAnalyticsTracker has started!!") })
    }

    @Test
    fun eventNamesMapToTrackerTokensAndFirebaseLimits() {
        // app_launch has no properties; screen.view carries a 150-character note, longer than the
        // 100-character cut.
        Analytics.instance.trackEvent("app_launch")
        Analytics.instance.trackEvent("screen.view", mapOf("screenTitle" to "Home", "note" to "x".repeat(150)))

        // Adjust: the generic event for each, then the mapped one under its own token; screen views gain screen_name.
        assertEquals(listOf("ogvnto", "n2ae6x", "ogvnto", "723veo"), Adjust.trackedEvents.map { it.eventToken })
        assertEquals("Home", Adjust.trackedEvents.last().callbackParameters!!["screen_name"])
        // Index 2 is screen.view's generic event: screen_name is added only to the mapped one at
        // index 3.
        assertNull(Adjust.trackedEvents[2].callbackParameters!!["screen_name"])
        // Firebase: screen_view with screen_name, values cut to 100 characters.
        val (screenEvent, bundle) = firebase.loggedEvents.last()
        assertEquals("screen_view", screenEvent)
        assertEquals("Home", bundle!!.getString("screen_name"))
        // The note goes in at 150 characters and comes out at 100.
        assertEquals(100, bundle.getString("note")!!.length)

        // Errors go to the trackers' error path: Firebase logs them as "error".
        Analytics.instance.trackError {
            name = "error"
            put("tag_name", "PRIORITY")
            error = IllegalStateException("boom")
        }
        assertEquals("error", firebase.loggedEvents.last().first)
        assertEquals("PRIORITY", firebase.loggedEvents.last().second!!.getString("tag_name"))
        // Still 4, as before the error: trackError added nothing to Adjust.
        assertEquals(4, Adjust.trackedEvents.size)
    }
}
