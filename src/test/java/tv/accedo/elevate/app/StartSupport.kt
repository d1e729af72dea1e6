/*
 * Shared steps for tests that launch the real activity under Robolectric. It can set the device's
 * connectivity, sign a user in through the app's auth repository with the one-time code the
 * BackendServer recorded, and end the splash video that Robolectric cannot play. It can also reach
 * pages through the home rails or the bottom bar's "more" list. The object keeps no state: each
 * call acts on the current Robolectric application, its ConnectivityManager shadow, or the compose
 * rule and scenario it is given. The waiting calls retry for up to 15 seconds until the node they
 * need exists.
 */
package tv.accedo.elevate.app

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import app.injection.AppComponent
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.backend.BackendServer

/**
 * What starting the real activity under Robolectric needs: the device's network, a signed-in user and the end of the
 * splash video; and a way down the home page's rails.
 */
object StartSupport {

    /** The device's network: a Wi-Fi (or, given [type], another) network with internet, or none. */
    fun online(on: Boolean, type: Int = ConnectivityManager.TYPE_WIFI) {
        // Takes the shadow of the application's ConnectivityManager. What is set here stays for
        // the rest of the test.
        val system = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val shadow = shadowOf(system)
        // Null network info means no connection at all. The early return also skips setting
        // capabilities.
        if (!on) return shadow.setActiveNetworkInfo(null)
        // Connected network info of the given type (Wi-Fi by default), with subtype 0 and marked
        // available.
        shadow.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
        )
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Capabilities with internet are attached to the active network just set. Code that reads
        // capabilities then sees internet access, as well as code that reads NetworkInfo.
        shadow.setNetworkCapabilities(system.activeNetwork, caps)
    }

    /** Signs the user of this number in through the app's account repository, with the SMS code from the stand-in. */
    fun signIn(server: BackendServer, number: String) {
        val app = RuntimeEnvironment.getApplication() as ElevateApplication
        // A fixed ANDROID_ID gives the sign-in requests a device id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        val auth = (app.generatedComponent() as AppComponent).authRepositoryProvider.get()
        runBlocking {
            // The number is split into "+44" and the rest; for example "+44123" is sent as "123".
            // validateNumber runs first so that sentOtp has a code for the number, and either
            // step's failure throws.
            auth.validateNumber("+44", number.removePrefix("+44")).getOrThrow()
            auth.verifyOtp(number, server.sentOtp(number)!!).getOrThrow()
        }
    }

    /** Scrolls the page's rails (the first scrollable node) to [text], once the rail that shows it has loaded. */
    fun scrollRailsTo(compose: ComposeTestRule, text: String) = compose.waitUntil(15_000) {
        // runCatching turns a missing node or a failed scroll into false, so waitUntil keeps
        // retrying until the rail has loaded. The first node that can scroll to a node is taken as
        // the rails.
        runCatching { compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text)) }.isSuccess
    }

    /**
     * Opens a menu page past the bottom bar's fifth entry (signed in, the menu's six items put More and Downloads
     * there): the bar's "more" entry, then the page in its list.
     */
    fun openFromMore(compose: ComposeTestRule, title: String) {
        // Waits for the bar's lowercase "more" label to exist before clicking it.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("more")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("more").performClick()
        // Only a match inside a list that can scroll to an index counts, so the same title shown
        // elsewhere, such as in the bar, is not clicked.
        val listed = hasText(title) and hasAnyAncestor(hasScrollToIndexAction())
        compose.waitUntil(15_000) { compose.onAllNodes(listed).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(listed).performClick()
    }

    /** The splash's VideoView once the activity shows it, else null. */
    fun splashVideo(scenario: ActivityScenario<ElevateActivity>): VideoView? {
        var found: VideoView? = null
        // onActivity hands over the activity. The result leaves the lambda through the captured
        // var and is null when no VideoView exists.
        scenario.onActivity { found = find(it.window.decorView) }
        return found
    }

    /** Robolectric plays no video, so the splash's intro never ends by itself: report its completion. */
    fun endSplashVideo(video: VideoView) = shadowOf(video).onCompletionListener.onCompletion(null)

    /**
     * Searches the view tree depth first and returns the first VideoView found, or null.
     */
    private fun find(view: View): VideoView? = when (view) {
        is VideoView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
