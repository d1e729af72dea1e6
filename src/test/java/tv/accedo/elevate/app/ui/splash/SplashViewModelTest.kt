/*
 * Tests SplashViewModel over the configuration the app stores from a real configuration request to
 * a BackendServer. The signed-in check is replaced by LoggedInCheck, whose answer is held back
 * until the test completes its release. startSplash runs the request, builds the view model over
 * ControlConfigProvider and collects its navigation effects on the main looper. The tests pin down
 * that Navigate is emitted exactly once, and only after both the intro's Finished event and the
 * check's answer. This holds in either order and whether the check succeeds or fails. The intro
 * type follows the stored customIntro setting.
 */
package tv.accedo.elevate.app.ui.splash

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.FirebaseLoggedInUserUseCase
import app.datastore.ApplicationConfigurationDataSourceImpl
import app.injection.AppComponent
import data.ControlConfigProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateApplication
import usecases.GetApplicationConfigurationUseCase

/** The splash: intro settings from the CMS configuration, and navigation once both the intro and the signed-in check are done. */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    private val server = BackendServer()
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Both are lateinit because they are taken from the application component in setUp, after the
     * backend address has been set.
     */
    private lateinit var configuration: ApplicationConfigurationDataSourceImpl
    private lateinit var getApplicationConfiguration: GetApplicationConfigurationUseCase

    /** The signed-in check of the start, answering [answer] once [release] completes. */
    private class LoggedInCheck(val answer: Result<Boolean>) : FirebaseLoggedInUserUseCase {
        /**
         * Completed by the test. Until then handleLoggedInUser stays suspended, which keeps
         * requestCompleted false.
         */
        val release = CompletableDeferred<Unit>()
        /**
         * Waits for release, then returns the fixed answer. A failure Result is returned like a
         * success, not thrown.
         */
        override suspend fun handleLoggedInUser(): Result<Boolean> = release.await().let { answer }
    }

    @Before
    fun setUp() {
        // The literal must match the property the backend settings read. It is set before the
        // component is fetched.
        System.setProperty("elevate.backend.url", server.start())
        // The application's own, from its component.
        val component = ApplicationProvider.getApplicationContext<ElevateApplication>().generatedComponent() as AppComponent
        configuration = component.applicationConfigurationDataSourceProvider.get()
        // Built over the component's control repository with Dispatchers.IO, so running it fills
        // the configuration that the splash reads through ControlConfigProvider.
        getApplicationConfiguration = GetApplicationConfigurationUseCase(component.controlRepositoryProvider.get(), Dispatchers.IO)
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
        System.clearProperty("elevate.backend.url")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The start's configuration request, then the splash over the stored configuration; returns it and its effects. */
    private fun startSplash(loggedIn: LoggedInCheck): Pair<SplashViewModel, List<SplashNavigation>> {
        // runBlocking makes the configuration request finish before the view model is built, so
        // the intro setting is already in place.
        runBlocking { getApplicationConfiguration() }
        val model = SplashViewModel(ControlConfigProvider(configuration), loggedIn)
        val effects = mutableListOf<SplashNavigation>()
        // Collected in the Main scope. The idle() that follows runs the collector and any work the
        // view model queued at start.
        model.effects.onEach { effects += it }.launchIn(scope)
        idle()
        return model to effects
    }

    @Test
    fun navigatesOnceOnlyWhenTheIntroEndedAndTheSignedInCheckReturned() {
        // customIntro is a JSON string that holds an object, with the intro enabled and not
        // skippable.
        server.setMetadata("customIntro", JsonPrimitive("{\"enabled\": true, \"skippable\": false}"))
        val loggedIn = LoggedInCheck(Result.success(true))
        val (model, effects) = startSplash(loggedIn)

        // The CMS turned the custom (Lottie) intro on.
        assertTrue(model.state.value.isCustomIntroEnabled)
        // The intro ends first. The state records animationCompleted, but while the check is still
        // waiting there is no navigation.
        model.processEvent(SplashEvent.Finished.INSTANCE)
        idle()
        assertTrue(model.state.value.animationCompleted)
        assertFalse(model.state.value.requestCompleted)
        assertEquals(emptyList<SplashNavigation>(), effects)

        // Releasing the check fulfils the second condition, so exactly one Navigate follows.
        loggedIn.release.complete(Unit)
        idle()
        assertTrue(model.state.value.requestCompleted)
        assertEquals(listOf(SplashNavigation.Navigate.INSTANCE), effects)

        // A later report of the intro's end changes nothing and navigates no second time.
        model.processEvent(SplashEvent.Finished.INSTANCE)
        idle()
        assertEquals(1, effects.size)
    }

    @Test
    fun withTheBackendDownTheVideoIntroPlaysAndAFailedCheckStillLeadsOn() {
        // With the server down, the configuration request fails and nothing is stored.
        server.down()
        val loggedIn = LoggedInCheck(Result.failure(IllegalStateException("backend unreachable")))
        // The check is released before the splash starts, so the first idle() already delivers the
        // failed answer. requestCompleted becomes true, yet there is no navigation until the intro
        // ends.
        loggedIn.release.complete(Unit)
        val (model, effects) = startSplash(loggedIn)

        // Nothing was stored, so the splash falls back to the bundled video intro.
        assertFalse(model.state.value.isCustomIntroEnabled)
        assertTrue(model.state.value.requestCompleted)
        assertEquals(emptyList<SplashNavigation>(), effects)

        // The order is reversed from the first test: the check answers first and the intro ends
        // second. This still yields a single Navigate.
        model.processEvent(SplashEvent.Finished.INSTANCE)
        idle()
        assertEquals(listOf(SplashNavigation.Navigate.INSTANCE), effects)
    }
}
