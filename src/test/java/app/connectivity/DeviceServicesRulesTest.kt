/*
 * Robolectric tests that check the device-side services against a shadowed ConnectivityManager and
 * the real Android context: network availability, the connection-state flow, VPN detection,
 * once-only analytics flags, stored auth tokens, the episode line and the home refresh timer. The
 * activate helper rewrites the shadow's active network info and capabilities.
 * ConnectivityManagerImpl and VpnDetectorImpl are built on that same manager, so each state they
 * report follows the last activate call. JUnit builds a fresh instance for every test, so the
 * context, manager and shadow fields are set up again for each one.
 */
package app.connectivity

import tv.accedo.elevate.app.ElevateApplication
import app.injection.AppComponent
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.availability.AvailabilityState
import app.localization.ResourceStringFormatter
import data.ConfigProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import tv.accedo.elevate.app.autorefresh.ApplicationObserverImpl
import tv.accedo.elevate.data.local.datasource.LocalAnalyticsDataSourceHelperImpl
import tv.accedo.elevate.data.local.datasource.LocalUserAuthDataSourceImpl
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.account.UserCredentials
import tv.accedo.elevate.domain.model.cms.ApplicationConfiguration
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

/** The device-side rules the start rests on: network and VPN state, once-only analytics flags, stored tokens, app strings, home refresh. */
@RunWith(RobolectricTestRunner::class)
class DeviceServicesRulesTest {
    /**
     * The system service and its shadow come from this context once per test instance.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The one manager instance handed to both monitors under test, so whatever the shadow is told
     * is exactly what they read.
     */
    private val system = context.getSystemService(ConnectivityManager::class.java)!!
    /**
     * The shadow lets the test set the active network and its capabilities, and it exposes the
     * list of registered network callbacks.
     */
    private val shadow = shadowOf(system)

    /** Makes a network of the given type the active one, with the given capabilities and transports. */
    private fun activate(type: Int, internet: Boolean, vararg transports: Int) {
        // The legacy type (TYPE_WIFI, TYPE_MOBILE, TYPE_VPN) rides on the NetworkInfo, created
        // connected and available, with subtype 0.
        shadow.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
        )
        // Capabilities start empty: only INTERNET, when asked for, and the listed transports are
        // added, so internet = false yields a connected network without the internet capability.
        val caps = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        transports.forEach { shadowOf(caps).addTransportType(it) }
        // The capabilities are attached to whatever activeNetwork is once the info above is set,
        // so the info has to be set first.
        shadow.setNetworkCapabilities(system.activeNetwork, caps)
    }

    @Test
    fun availabilityFollowsTheActiveNetwork() {
        val monitor = ConnectivityManagerImpl(system)
        // No callback is involved here: each getAvailabilityState call answers from the active
        // network as it now stands.
        activate(ConnectivityManager.TYPE_WIFI, internet = true)
        assertEquals(AvailabilityState.Available(AvailabilityState.Type.WIFI), monitor.getAvailabilityState())
        assertTrue(monitor.initial)
        activate(ConnectivityManager.TYPE_MOBILE, internet = true)
        assertEquals(AvailabilityState.Available(AvailabilityState.Type.CELLULAR), monitor.getAvailabilityState())
        // Connected but lacking the INTERNET capability counts as Unavailable.
        activate(ConnectivityManager.TYPE_WIFI, internet = false)
        assertTrue(monitor.getAvailabilityState() == AvailabilityState.Unavailable)
        // With no active network info at all, the state is Unavailable too.
        shadow.setActiveNetworkInfo(null)
        assertTrue(monitor.getAvailabilityState() == AvailabilityState.Unavailable)
    }

    @Test
    fun connectionChangesAreReportedOncePerStateAndTheCallbackIsReleased() = runBlocking {
        val monitor = ConnectivityManagerImpl(system)
        activate(ConnectivityManager.TYPE_WIFI, internet = true)
        val seen = mutableListOf<AvailabilityState>()
        // The collector shares runBlocking's single thread, so it only starts once the test
        // suspends; the callback is registered at that point, not earlier.
        val job = launch { monitor.observeConnectionState().collect { seen += it } }
        // Polls until collection has registered its callback, so single() below finds exactly one.
        while (shadow.networkCallbacks.isEmpty()) delay(10)
        val callback = shadow.networkCallbacks.single()

        callback.onAvailable(system.activeNetwork!!)
        // Each pause lets the collector handle an event before the next one arrives; the expected
        // list has one entry per distinct state, not one per event.
        delay(300)
        // A capabilities change on the same Wi-Fi network must not add a second WIFI entry.
        callback.onCapabilitiesChanged(system.activeNetwork!!, system.getNetworkCapabilities(system.activeNetwork)!!)
        delay(300)
        activate(ConnectivityManager.TYPE_MOBILE, internet = true)
        callback.onAvailable(system.activeNetwork!!)
        delay(300)
        // Captured while the mobile network is still active, so onLost receives the network that
        // is being dropped.
        val lost = system.activeNetwork!!
        shadow.setActiveNetworkInfo(null)
        callback.onLost(lost)
        delay(300)
        // Cancelling and then joining makes sure the flow's cleanup has run before the callback
        // list is checked.
        job.cancel()
        job.join()

        assertEquals(
            listOf(
                AvailabilityState.Available(AvailabilityState.Type.WIFI),
                AvailabilityState.Available(AvailabilityState.Type.CELLULAR),
                AvailabilityState.Unavailable,
            ),
            seen,
        )
        // Ending collection unregisters the callback it added.
        assertTrue(shadow.networkCallbacks.isEmpty())
    }

    @Test
    fun vpnIsDetectedOnTheActiveNetworkOnly() = runBlocking {
        val detector = VpnDetectorImpl(system)
        activate(ConnectivityManager.TYPE_WIFI, true, NetworkCapabilities.TRANSPORT_WIFI)
        // A Wi-Fi transport on the active network is not a VPN, and having no active network at
        // all is not one either.
        assertFalse(detector.isVpnActive())
        shadow.setActiveNetworkInfo(null)
        assertFalse(detector.isVpnActive())

        // The test expects this first value to be true, so the flow must not emit the earlier
        // no-VPN state when collection starts.
        val first = async { detector.vpnConnectedFlow.first() }
        while (shadow.networkCallbacks.isEmpty()) delay(10)
        // The direct check already sees the VPN before any callback fires; the flow only learns of
        // it from onAvailable.
        activate(ConnectivityManager.TYPE_VPN, true, NetworkCapabilities.TRANSPORT_VPN)
        assertTrue(detector.isVpnActive())
        shadow.networkCallbacks.single().onAvailable(system.activeNetwork!!)
        assertTrue(first.await())
    }

    @Test
    fun firstStartWatchIsLoggedOnceAndOnlyForPaidContentOnAPaidPackage() = runBlocking {
        val helper = LocalAnalyticsDataSourceHelperImpl(context)
        // A paid content type built with valurFor and every provider flag false; the test expects
        // it to match the Sport package.
        val sport = PremiumContentType.valurFor(2, isOsn = false, isStarz = false, isShahid = false)
        var logged = 0
        // Free viewing does not use up the one-time event.
        helper.logFirstStartWatchEvent(PackageType.Free, sport) { logged++ }
        // A paid package watching free content does not use up the event either.
        helper.logFirstStartWatchEvent(PackageType.Sport, PremiumContentType.Free()) { logged++ }
        assertEquals(0, logged)
        helper.logFirstStartWatchEvent(PackageType.Sport, sport) { logged++ }
        helper.logFirstStartWatchEvent(PackageType.Sport, sport) { logged++ }
        assertEquals(1, logged)
        // Launch and main-screen flags are once-only too; clearing the user data re-arms them all.
        var launches = 0
        // The second call does nothing, so launches is 1 before clearing.
        repeat(2) { helper.logAppLaunchIfFirst { launches++ } }
        helper.clearUserData()
        helper.logAppLaunchIfFirst { launches++ }
        helper.logFirstStartWatchEvent(PackageType.Sport, sport) { logged++ }
        // Worked counts: launches is 1 before the clear and 1 after, making 2; logged is 1 from
        // the Sport pair and 1 after the clear, making 2.
        assertEquals(listOf(2, 2), listOf(launches, logged))
    }

    @Test
    fun authTokensRoundTripAndSurviveLogoutButNotClearing() = runBlocking {
        // Taken from the application's generated component, so it is the preferences source the
        // app itself uses; the auth source gets it so that clearing can reach the MUID.
        val contentCache = ((context.applicationContext as ElevateApplication).generatedComponent() as AppComponent).userAppPreferencesDataSourceProvider.get()
        contentCache.setMuid("muid-1")
        val auth = LocalUserAuthDataSourceImpl(context, contentCache)
        // Started before the tokens are written, with a short delay so it is collecting first;
        // await then blocks until the status flow has emitted.
        val signal = async { auth.tokensStatus.first() }
        delay(10)
        auth.setAuthTokens("reset-1", "access-1", "refresh-1")
        signal.await()
        auth.setUserCredentials(UserCredentials(userId = "u1", mobileNumber = "+10000000001", evCustomerId = "c1"))
        auth.setLoggedIn(true)

        // A second instance reads the same stored values; an empty reset token keeps the stored one.
        val reread = LocalUserAuthDataSourceImpl(context, contentCache)
        reread.setAuthTokens(null, "access-2", "refresh-2")
        // The first instance sees values written through the second one, so both read one shared
        // store; the null reset token left reset-1 in place.
        assertEquals(listOf("reset-1", "access-2", "refresh-2"), listOf(auth.resetToken, auth.authToken, auth.refreshToken))
        assertEquals(listOf("u1", "+10000000001"), listOf(reread.userCredentials.userId, reread.phoneNumber()))
        assertTrue(reread.isLoggedIn)

        auth.setLoggedIn(false)
        // Logging out empties the stored credentials but leaves the tokens untouched.
        assertEquals("", auth.userCredentials.userId)
        assertEquals("access-2", auth.authToken)

        // Clearing empties all three tokens and also the MUID in the preferences source passed in.
        auth.clearUserData()
        assertEquals("", contentCache.getMuid())
        assertEquals(listOf("", "", ""), listOf(auth.resetToken, auth.authToken, auth.refreshToken))
    }

    @Test
    fun episodeLineComesFromTheDictionaryOrTheAppStrings() {
        val strings = ResourceStringFormatter(context)
        val episode = Episode("e1", seasonNumber = 2, episodeNumber = 5)
        assertEquals("Season 2, Episode 5", strings.format(episode))
        // The dictionary key is the app string's resource name; double-brace placeholders are
        // filled from the episode's fields of the same names, giving 2 and 5.
        strings.setDictionary(mapOf("seasonAndEpisodeWithNumber" to "S{{seasonNumber}} E{{episodeNumber}}"))
        assertEquals("S2 E5", strings.format(episode))
    }

    @Test
    fun homeRefreshIsDueOnlyAfterTheTimeoutSinceTheLastStop() {
        var timeout = 60_000
        val observer = ApplicationObserverImpl(object : ConfigProvider {
            // A getter, evaluated on every read, so changing timeout later changes what the
            // observer sees.
            override val appConfig get() = ApplicationConfiguration.EMPTY.copy(timeoutForRefreshingHomepage = timeout)
        })
        val owner = object : LifecycleOwner {
            // A resumed lifecycle keeps lifecycleScope alive; its coroutines run on the main
            // looper, which the test idles by hand.
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val seen = mutableListOf<Boolean>()
        val job = owner.lifecycleScope.launch { observer.refreshEvents.collect { seen += it } }
        // Runs the collector up to its first suspension so it is subscribed before any lifecycle
        // event is sent.
        ShadowLooper.idleMainLooper()
        observer.onStop(owner)
        // Starting right after the stop, well under 60 000 ms, is not due: false.
        observer.onStart(owner)
        // Any elapsed time, even 0 ms, exceeds -1, so the next start is due: true.
        timeout = -1
        observer.onStart(owner)
        ShadowLooper.idleMainLooper()
        job.cancel()
        assertEquals(listOf(false, true), seen)
    }
}
