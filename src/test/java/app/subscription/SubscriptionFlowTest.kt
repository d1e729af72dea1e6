/*
 * Drives the subscription feature end to end on Robolectric against a local backend server. Each
 * test signs a user in through the app's account repository, starts the entry activity and waits
 * until the app reports itself active, then takes view models from that activity's
 * ViewModelProvider. Store purchases are injected by calling the billing client's purchase
 * callback directly. Effects are gathered on a main-dispatcher scope, and the main looper runs
 * only inside waitFor, so every check of collected state follows a waitFor. setUp must publish the
 * server address before any sign-in, and tearDown cancels collectors before stopping the server.
 */
package app.subscription

import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import app.config.BackendSettings
import app.injection.AppComponent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateApplication
import tv.accedo.elevate.app.ElevateApplicationTest
import tv.accedo.elevate.app.ElevateViewModel
import tv.accedo.elevate.app.StartSupport
import tv.accedo.elevate.domain.model.cms.ApplicationStatus
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.feature.subscription.screens.subscription.PurchaseUiState
import tv.accedo.elevate.feature.subscription.screens.subscription.SubscriptionEffect
import tv.accedo.elevate.feature.subscription.screens.subscription.SubscriptionsViewModel
import tv.accedo.elevate.feature.subscription.screens.subscription_plan.SubscriptionPlanViewModel

/** The subscription flow from the activity's view-model factory: the store purchase verified by the middleware, the active plan. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionFlowTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server and its own user
     * records.
     */
    private val server = BackendServer()
    private val app = RuntimeEnvironment.getApplication() as ElevateApplication
    /**
     * A getter, not a stored value, so each use asks the application for its generated component
     * again.
     */
    private val component get() = app.generatedComponent() as AppComponent
    /**
     * Under Robolectric, Main is the main looper, so collectors launched here run only when
     * waitFor idles that looper.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @Before
    fun setUp() {
        // start() returns the server's address, which is published under BackendSettings.PROPERTY
        // before any sign-in or activity start; tearDown clears it again.
        System.setProperty(BackendSettings.PROPERTY, server.start())
        // A fixed ANDROID_ID gives every run the same device identifier.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        StartSupport.online(true)
    }

    @After
    fun tearDown() {
        // Collectors are cancelled first so none of them runs after the server has stopped.
        scope.cancel()
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    /** Signs in by SMS code through the app's account repository, then starts the app (configuration from the CMS) in an activity. */
    private fun startSignedIn(number: String): ViewModelProvider {
        // Sign-in completes before the activity exists, so the app starts already signed in;
        // getOrThrow turns any failed step into a test failure.
        runBlocking {
            val auth = component.authRepositoryProvider.get()
            // The dial code is passed separately: "+447700900002" is sent as "+44" and
            // "7700900002".
            auth.validateNumber("+44", number.removePrefix("+44")).getOrThrow()
            // The code is the one the server recorded as sent to this number; !! fails the test if
            // none was sent.
            auth.verifyOtp(number, server.sentOtp(number)!!).getOrThrow()
        }
        val activity = Robolectric.buildActivity(ElevateApplicationTest.EntryPointActivity::class.java).setup().get()
        // View models from this provider live in the activity's store, so asking twice for one
        // class returns the same instance.
        val provider = ViewModelProvider(activity)
        val start = provider[ElevateViewModel::class.java]
        // Returning only once the start view model reports ACTIVE keeps tests from acting while
        // the app is still starting.
        waitFor { start.appState.value.applicationStatus == ApplicationStatus.ACTIVE }
        return provider
    }

    private fun waitFor(what: () -> Boolean) {
        // Polls for up to 15 s; once the deadline passes with the condition still false, check
        // throws IllegalStateException("timed out").
        val until = System.currentTimeMillis() + 15_000
        while (!what()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            // Runs queued main-looper work, such as main-dispatcher coroutines and posted
            // callbacks, then sleeps 20 ms so background threads such as network calls can
            // progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** What the store reports when the user has paid for [productId] (only a test's own call says so). */
    private fun SubscriptionsViewModel.storePaid(productId: String) = billingClient.onPurchasesUpdated(
        BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
        listOf(Purchase("""{"orderId":"GPA.1","productId":"$productId","purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"token-1","acknowledged":false}""", "signature-1"))
    )

    /**
     * Returns the list at once; it fills only as effects are emitted on the main scope, that is,
     * during waitFor.
     */
    private fun effectsOf(model: SubscriptionsViewModel) = mutableListOf<SubscriptionEffect>().also { list ->
        model.effects.onEach { list += it }.launchIn(scope)
    }

    @Test
    fun aPaidStorePurchaseIsActivatedByTheMiddleware() {
        val model = startSignedIn("+447700900002")[SubscriptionsViewModel::class.java]
        val effects = effectsOf(model)

        // The callback reports one purchase with an OK result, which leads to exactly one
        // Activation effect; a non-null onSuccess marks it as accepted.
        model.storePaid("plan_monthly")
        waitFor { effects.isNotEmpty() }
        assertNotNull((effects.single() as SubscriptionEffect.Activation).onSuccess)
        // The server's user record now holds the paid product's code as its first subscription.
        assertEquals("plan_monthly", server.userByNumber("+447700900002")!!.subscriptions.first()["code"]!!.jsonPrimitive.content)
        // The plan is read back through the app's own use case, and plan_monthly's package code
        // maps to Ultimate.
        val active = runBlocking { component.getActiveSubscriptionProvider.get().getActiveSubscription().getOrThrow() }
        assertEquals(PackageType.Ultimate, PackageType.valueFor(active!!.subscriptions.first().packageCode))
    }

    @Test
    fun serverDownRefusesTheActivationAndTheStoreCheck() {
        val model = startSignedIn("+447700900002")[SubscriptionsViewModel::class.java]
        val effects = effectsOf(model)
        // The server goes down after start-up, so only the purchase verification and the later
        // store check meet the outage.
        server.down()

        model.storePaid("plan_monthly")
        waitFor { effects.isNotEmpty() }
        // The Activation effect is still sent, but with a null onSuccess.
        assertNull((effects.single() as SubscriptionEffect.Activation).onSuccess)

        // The store check is then requested directly, and its failure shows as the payment-status
        // screen in ServerPaymentError.
        model.validateStoreActiveSubscriptions(null)
        waitFor { model.state.value.showSubscriptionPaymentStatus }
        assertEquals(PurchaseUiState.ServerPaymentError, model.state.value.subscriptionStatus)
    }

    @Test
    fun subscriptionPlanShowsTheActivePlanAndNoneWhenTheServerIsDown() {
        val provider = startSignedIn("+447700900001")
        val model = provider[SubscriptionPlanViewModel::class.java]
        waitFor { !model.state.value.isLoading }
        // This user already has plan_monthly on the server.
        assertEquals("plan_monthly", model.state.value.subscription?.code)

        server.down()
        // A new instance is built by hand because the provider would hand back the already-loaded
        // one; this one loads with the server down and ends with no subscription.
        val again = SubscriptionPlanViewModel(component.getActiveSubscriptionProvider.get(), component.applicationConfigurationDataSourceProvider.get())
        waitFor { !again.state.value.isLoading }
        assertNull(again.state.value.subscription)
    }
}
