/*
 * Tests the local asset repository from the application's component. A favourite change is sent to
 * the BackendServer's favourites route and also kept on the device, where the
 * observeFavoriteContent and observeFavoriteAssets flows read it back. The first test runs with
 * nobody signed in, so the server refuses the favourite while the device still keeps it. The
 * second signs in through the auth repository first, and then the server's user record holds the
 * set of favourites.
 */
package app.account

import android.provider.Settings
import app.config.BackendSettings
import app.injection.AppComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateApplication
import tv.accedo.elevate.domain.model.Movie

/** The local asset repository from the application's component: a favourite goes to the middleware and is kept on the device for whoever is signed in. */
@RunWith(RobolectricTestRunner::class)
class LocalAssetRepositoryTest {
    private val server = BackendServer()
    /**
     * A getter, so every provider lookup goes through the live application component.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as ElevateApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() { System.setProperty(BackendSettings.PROPERTY, server.start()) }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    @Test
    fun aGuestsFavouriteIsKeptOnTheDeviceWhenTheMiddlewareRefusesIt() = runBlocking {
        val repository = component.localAssetRepositoryProvider.get()
        val movie = Movie(id = "m1", title = "Desert Road")

        repository.updateFavorite(movie, true)

        // The request is attempted even for a guest.
        assertTrue(server.requests().contains("POST /svod/accounts/favorites/m1"))
        // first() on each flow reads the state stored at that moment.
        assertTrue(repository.observeFavoriteContent("m1").first())
        assertEquals(listOf("m1"), repository.observeFavoriteAssets().first().map { it.id })
        // Passing false removes it again.
        repository.updateFavorite(movie, false)
        assertEquals(false, repository.observeFavoriteContent("m1").first())
    }

    /** A signed-in user's favourite goes through the favourites API: the middleware keeps it, and its answer (the title's state) comes back. */
    @Test
    fun aSignedInUsersFavouriteIsKeptAtTheMiddleware() = runBlocking {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        val auth = component.authRepositoryProvider.get()
        // The number goes in as country code and national number, and comes back joined for
        // verifyOtp below.
        auth.validateNumber("+44", "7700900002").getOrThrow()
        auth.verifyOtp("+447700900002", server.sentOtp("+447700900002")!!).getOrThrow()
        val movie = Movie(id = "m1", title = "Desert Road")

        // The favourite lands on "user-free", the account behind ...0002.
        component.localAssetRepositoryProvider.get().updateFavorite(movie, true)
        assertEquals(setOf("m1"), server.user("user-free")!!.favorites)
        // addFavorite and removeFavorite answer Result<Boolean>, true when the server accepted the
        // change.
        assertTrue(component.middlewareDataSourceProvider.get().addFavorite("m2").getOrThrow())
        assertTrue(component.middlewareDataSourceProvider.get().removeFavorite("m1").getOrThrow())
        // m1 added, m2 added, m1 removed, leaving only m2.
        assertEquals(setOf("m2"), server.user("user-free")!!.favorites)
    }
}
