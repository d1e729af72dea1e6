/*
 * Runs the subscription, safe mode, ISP and SuperCell use cases over a SubscriptionRepositoryImpl
 * wired to the BackendServer. Each test checks both the server's stored state and what lands in
 * UserAppPreferencesDataSource. Every test begins with signIn, which builds a new repository for
 * that user. Calling it again switches user and replaces the repository, so use cases must be
 * created after it. Results are unwrapped with getOrThrow on success paths and checked with
 * isFailure otherwise, and the preferences show which state remains after a failure.
 */
package app.account

import tv.accedo.elevate.app.ElevateApplication
import app.injection.AppComponent
import api.endpoints.MiddlewareApiImpl
import app.config.BackendSettings
import app.datastore.UserAppPreferencesDataSource
import app.usecase.ActivateAccountOsnImpl
import app.usecase.ActivateAccountTODImpl
import app.usecase.CheckEligibilitySuperCellUseCaseImpl
import app.usecase.GetActiveSubscriptionImpl
import app.usecase.GetISPDataImpl
import app.usecase.GetSafeModeSwitchEnabledImpl
import app.usecase.IspAuthTokenUseCaseImpl
import app.usecase.PostSafeModeStatusImpl
import app.usecase.SuperCellSubscriptionUseCaseImpl
import app.usecase.UserSuperCellImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import tv.accedo.elevate.data.local.datasource.LocalUserAuthDataSourceImpl
import tv.accedo.elevate.domain.model.subscription.EligibilityStatus
import tv.accedo.elevate.domain.model.subscription.PackageType
import usecases.RefreshUserSubscriptionUseCase

/** Subscription, safe mode, ISP and SuperCell use cases at the program's start, against the stand-in middleware. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionIspSafeModeTest {

    private val server = BackendServer()
    private lateinit var prefs: UserAppPreferencesDataSource
    private lateinit var localAuth: LocalUserAuthDataSourceImpl
    /**
     * Rebuilt by each signIn call; it always belongs to the last user signed in.
     */
    private lateinit var repository: SubscriptionRepositoryImpl

    @Before
    fun setUp() {
        System.setProperty(BackendSettings.PROPERTY, server.start())
        val app = RuntimeEnvironment.getApplication()
        prefs = ((app.applicationContext as ElevateApplication).generatedComponent() as AppComponent).userAppPreferencesDataSourceProvider.get()
        localAuth = LocalUserAuthDataSourceImpl(app, prefs)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    /** Signs in by SMS code, stores the tokens as the session does, and builds the chain as the application component does. */
    private fun signIn(number: String) = runBlocking {
        // This first client only performs the sign-in calls that produce tokens.
        val api = MiddlewareApiImpl(BackendSettings.baseUrl("https://api-gateway.service.example/"), { "cms-session" }, localAuth, prefs)
        api.validatePhone(number)
        val verified = api.verifyOtp(number, server.sentOtp(number)!!)
        localAuth.setAuthTokens(verified.resetToken, verified.authToken, verified.refreshToken)
        // A second client, built after the tokens are stored, serves the repository.
        val signedIn = MiddlewareApiImpl(BackendSettings.baseUrl("https://api-gateway.service.example/"), { "cms-session" }, localAuth, prefs)
        val component = (RuntimeEnvironment.getApplication().applicationContext as ElevateApplication).generatedComponent() as AppComponent
        // The favourites API comes from the component's account data source.
        val favorites = component.accountDataSourceProvider.get().favoritesApi
        // The same prefs instance goes to the data source and the repository, so what they store
        // is what the test reads back.
        repository = SubscriptionRepositoryImpl(MiddlewareDataSourceImpl(signedIn, favorites, prefs, component.sessionPreferenceDataSourceProvider.get()), prefs)
    }

    /**
     * Builds a new use case on each call, over whatever repository signIn last built.
     */
    private fun refreshUserSubscription() = RefreshUserSubscriptionUseCase(GetActiveSubscriptionImpl(repository))

    @Test
    fun signedInUsersPackageTypeIsStoredAndEmitted() = runBlocking {
        signIn("+447700900001")
        // Started before the refresh so it cannot miss the emission. It waits for the first
        // Ultimate value, on Dispatchers.IO, so it runs alongside the refresh.
        val emitted = async(Dispatchers.IO) { prefs.packageTypeFlow.first { it == PackageType.Ultimate } }

        assertTrue(refreshUserSubscription()().isSuccess)
        assertEquals(PackageType.Ultimate, withTimeout(10_000) { emitted.await() })
        assertEquals(PackageType.Ultimate, prefs.getPackageType())
        // A direct subscription does not set the ISP flag.
        assertFalse(prefs.isISPSubscription())

        signIn("+447700900002")
        // "user-free" has no subscriptions. The !! is there because the result value is nullable.
        assertEquals(emptyList<Any>(), refreshUserSubscription()().getOrThrow()!!.subscriptions)
        // first() reads the current value, which the refresh set to Free.
        assertEquals(PackageType.Free, withTimeout(10_000) { prefs.packageTypeFlow.first() })
    }

    @Test
    fun safeModeSetIsStoredOnTheServerAndReadBack() = runBlocking {
        signIn("+447700900002")
        val getSafeMode = GetSafeModeSwitchEnabledImpl(repository)
        val postSafeMode = PostSafeModeStatusImpl(repository)
        // A new user starts with safe mode off at the server and in prefs.
        assertEquals(false, getSafeMode().getOrThrow())
        assertFalse(prefs.isSafeModeActive())

        // The post answers true on success. The server stores the switch as the text "ON" or
        // "OFF".
        assertEquals(true, postSafeMode.postSafeModeStatus(true).getOrThrow())
        assertEquals("ON", server.user("user-free")!!.safeMode)
        // The stored preference follows the value that was posted.
        assertTrue(prefs.isSafeModeActive())
        assertEquals(true, getSafeMode().getOrThrow())

        assertEquals(true, postSafeMode.postSafeModeStatus(false).getOrThrow())
        assertEquals("OFF", server.user("user-free")!!.safeMode)
        assertFalse(prefs.isSafeModeActive())
    }

    @Test
    fun ispLineIsFoundThroughAutoLoginAndItsOfferIsEligibleThenClaimed() = runBlocking {
        // Number ...0003 is the ISP account that the server records as "user-isp".
        signIn("+447700900003")
        val isp = GetISPDataImpl(repository)().getOrThrow()
        // The ISP data supplies both URLs used here. The auto-login URL yields the ISP token, and
        // the token plus the user-info URL yield the SuperCell user.
        val ispToken = IspAuthTokenUseCaseImpl(repository).getIspAuthToken(isp.autoLoginUrl.toString()).getOrThrow()
        val superCellUser = UserSuperCellImpl(repository)(isp.getUserInfoUrl.toString(), ispToken).getOrThrow()
        val username = superCellUser.superCellData!!.username!!
        // The SuperCell username is the line's phone number.
        assertEquals("+447700900003", username)

        val checkEligibility = CheckEligibilitySuperCellUseCaseImpl(repository)
        val offer = checkEligibility.checkEligibilitySuperCell(username, isp.name.toString()).getOrThrow()
        assertEquals(EligibilityStatus.ELIGIBLE, offer.status)
        assertEquals(PackageType.Ultimate, offer.getPackageType())

        // Claiming the offer answers true, and the same line then reads as CLAIMED.
        assertEquals(true, SuperCellSubscriptionUseCaseImpl(repository).checkSuperCellSubscription(username).getOrThrow())
        assertEquals(EligibilityStatus.CLAIMED, checkEligibility.checkEligibilitySuperCell(username, "supercell").getOrThrow().status)
        refreshUserSubscription()().getOrThrow()
        assertEquals(PackageType.Ultimate, prefs.getPackageType())
        // After the claim, the refresh stores Ultimate and marks the subscription as coming from
        // the ISP.
        assertTrue(prefs.isISPSubscription())

        // A line without an offer is sent to the ISP's sign-up page; a token the ISP never gave gets no user.
        val noOffer = checkEligibility.checkEligibilitySuperCell("+447700900005", "supercell").getOrThrow()
        assertEquals(EligibilityStatus.NOT_ELIGIBLE, noOffer.status)
        // The redirection URL is built on the server's own base URL.
        assertEquals("${server.baseUrl}/isp/supercell/offers", noOffer.redirectionUrl)
        assertTrue(UserSuperCellImpl(repository)(isp.getUserInfoUrl.toString(), "forged").isFailure)
    }

    @Test
    fun partnerActivationAndIspDataNeedAnIspUser() = runBlocking {
        signIn("+447700900003")
        assertEquals(true, ActivateAccountOsnImpl(repository)().getOrThrow())
        // Each activation is recorded as "userId/partner".
        assertEquals(setOf("user-isp/osn"), server.partnerActivations())

        // Switches to a user without an ISP line.
        signIn("+447700900001")
        assertTrue(GetISPDataImpl(repository)().isFailure)
        assertTrue(ActivateAccountTODImpl(repository)().isFailure)
        // The failed TOD activation added nothing to the server's record.
        assertEquals(setOf("user-isp/osn"), server.partnerActivations())
    }

    @Test
    fun serverDownFailsTheUseCasesAndFallsBackToFree() = runBlocking {
        signIn("+447700900003")
        refreshUserSubscription()().getOrThrow()
        GetSafeModeSwitchEnabledImpl(repository)().getOrThrow()
        // Without a claim, this ISP user's package is Sport, and their safe mode is on at the
        // server.
        assertEquals(PackageType.Sport, prefs.getPackageType())
        assertTrue(prefs.isSafeModeActive())

        server.down()
        // The timeout bounds the wait on a server that is down.
        assertTrue(withTimeout(10_000) { refreshUserSubscription()() }.isFailure)
        assertTrue(GetSafeModeSwitchEnabledImpl(repository)().isFailure)
        assertTrue(PostSafeModeStatusImpl(repository).postSafeModeStatus(false).isFailure)
        // A failed subscription fetch stores Free and no ISP subscription, as the repository says.
        assertEquals(PackageType.Free, prefs.getPackageType())
        assertFalse(prefs.isISPSubscription())
        // Failed safe mode reads and posts leave the stored preference as it was, unlike the
        // package type.
        assertTrue(prefs.isSafeModeActive())
    }
}
