/*
 * Checks the application's start under Robolectric. It confirms that the application's fields are
 * the instances its Hilt component gives out, that an analytics event reaches Firebase and Adjust,
 * and that the process lifecycle reaches the application's observer. It also checks that
 * singletons and view models come from the component. EntryPointActivity joins an activity to that
 * component the way hilt-android does, so ViewModelProvider on it builds SplashViewModel through
 * Hilt's factory. setUp starts the backend with its address in BackendSettings, and idle drains
 * the main looper wherever posted work must run before an assertion.
 */
package tv.accedo.elevate.app

import analytics.Analytics
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.test.core.app.ApplicationProvider
import app.config.BackendSettings
import app.injection.AppComponent
import com.adjust.sdk.Adjust
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ui.splash.SplashViewModel

/** The program's start: the application from the manifest, injected from its component, and the view models the component creates. */
@RunWith(RobolectricTestRunner::class)
class ElevateApplicationTest {

    /** An activity joined to the components as the hilt-android runtime joins an @AndroidEntryPoint activity. */
    class EntryPointActivity : ComponentActivity(), GeneratedComponentManager<Any> {
        /**
         * Lazy, so the manager is built only when a component is first requested, after the
         * activity exists.
         */
        private val componentManager by lazy { ActivityComponentManager(this) }
        override fun generatedComponent(): Any = componentManager.generatedComponent()
        /**
         * Wraps the default factory in Hilt's activity factory so view models with injected
         * constructors can be built; the default factory is passed in as the delegate.
         */
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    private val server = BackendServer()
    private val app = ApplicationProvider.getApplicationContext<ElevateApplication>()
    /**
     * A getter, so each read asks the application again; the second test checks that it answers
     * with the same component.
     */
    private val component get() = app.generatedComponent() as AppComponent

    @Before
    fun setUp() {
        // start returns the address that goes into the property before any test code reads the
        // configuration.
        System.setProperty(BackendSettings.PROPERTY, server.start())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun startInjectsTheApplicationSetsUpAnalyticsAndObservesTheProcess() {
        // assertSame rather than assertEquals: the fields must hold the very instances the
        // component hands out.
        assertSame(component.applicationObserverProvider.get(), app.applicationObserver)
        assertSame(component.deviceInfoProvider.get(), app.deviceInfo)
        assertSame(component.appInfoProvider.get(), app.appInfo)

        // Analytics: an event reaches Firebase and Adjust with the application's and device's properties.
        val firebase = FirebaseAnalytics.getInstance(app)
        // Both recorders are cleared first, so single() and the token list below see only this
        // test's event.
        firebase.loggedEvents.clear()
        Adjust.trackedEvents.clear()
        Analytics.instance.trackEvent("app_launch")
        // single fails if the event was logged more than once or not at all.
        val (name, bundle) = firebase.loggedEvents.single()
        assertEquals("app_launch", name)
        assertEquals(app.appInfo.name, bundle!!.getString("appName"))
        assertEquals(app.deviceInfo.uuid, bundle.getString("platformUUID"))
        // One trackEvent call must yield these two Adjust events in this order; the last one
        // carries the device model as a callback parameter.
        assertEquals(listOf("ogvnto", "n2ae6x"), Adjust.trackedEvents.map { it.eventToken })
        assertEquals(app.deviceInfo.model, Adjust.trackedEvents.last().callbackParameters!!["platformModel"])

        // The process coming to the foreground reaches the application's observer, which tells whether to refresh.
        val refreshes = mutableListOf<Boolean>()
        // Main.immediate lets the collector subscribe within launch itself, so it is already
        // collecting when ON_START is sent.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { app.applicationObserver.refreshEvents.collect { refreshes += it } }
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // Drains the main looper so the observer's reaction to ON_START is delivered before
        // ON_STOP is sent.
        idle()
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        scope.cancel()
        // One start and one stop must give exactly one emitted value; the scope is cancelled
        // first, so no later emission is counted.
        assertEquals(1, refreshes.size)
    }

    @Test
    fun componentKeepsOneInstancePerSingletonAndTheActivityFactoryCreatesTheSplashModel() {
        assertSame(component, app.generatedComponent())
        // Two get() calls must return one object for each of these bindings.
        assertSame(component.authRepositoryProvider.get(), component.authRepositoryProvider.get())
        assertSame(component.controlRepositoryProvider.get(), component.controlRepositoryProvider.get())
        assertSame(component.stringResourceProvider.get(), component.stringResourceProvider.get())

        // setup() takes the activity through create, start and resume, so its component exists
        // before a view model is requested.
        val activity = Robolectric.buildActivity(EntryPointActivity::class.java).setup().get()
        val model = ViewModelProvider(activity)[SplashViewModel::class.java]
        // The splash request finishes asynchronously, so the loop polls in 10 ms steps for up to
        // ten seconds and drains the main looper each time; running out of time is caught by the
        // final assertion.
        val deadline = System.currentTimeMillis() + 10_000
        while (!model.state.value.requestCompleted && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            idle()
        }
        // A second lookup must return the stored model, which shows that the activity's
        // ViewModelStore keeps it.
        assertSame(model, ViewModelProvider(activity)[SplashViewModel::class.java])
        assertSame(component.configProvider.get(), model.splashRepository)
        // hiltViewModel() in a navigation destination gets its factory from the activity's component too.
        val destinationFactory = HiltViewModelFactory(activity, activity.defaultViewModelProviderFactory)
        // A fresh ViewModelStore forces a new model, which the destination factory builds with the
        // activity's creation extras.
        val destinationModel = ViewModelProvider(ViewModelStore(), destinationFactory, activity.defaultViewModelCreationExtras)[SplashViewModel::class.java]
        assertSame(component.configProvider.get(), destinationModel.splashRepository)
        // Its signed-in check ran through the application's account repository: no one is signed in.
        assertTrue(model.state.value.requestCompleted)
    }
}
