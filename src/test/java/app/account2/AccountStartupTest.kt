/*
 * Builds the account stack by hand over the BackendServer. An AccountDataSourceImpl holds a
 * TvApiClient and Firebase instances, and a MiddlewareDataSourceImpl runs on its remote service. A
 * LocalMuidRepository sits over that middleware, and an AccountRepositoryImpl also holds an
 * on-device database and the active-subscription use case. One test walks the order its assertions
 * expect: create a MUID, save a session, sign in, register the device and log out, checking the
 * server's MUID, session and device records and the auth state flow at each step. Another covers
 * failed sign-ins, and a third covers the install-source check through Robolectric's package
 * manager shadow.
 */
package app.account2

import tv.accedo.elevate.app.ElevateApplication
import app.injection.AppComponent
import android.provider.Settings
import app.account.AccountRepositoryImpl
import app.account.LocalMuidRepository
import app.account.MiddlewareDataSourceImpl
import app.account.SubscriptionRepositoryImpl
import app.config.BackendSettings
import app.datastore.SessionPreferenceDataSource
import app.datastore.UserAppPreferencesDataSource
import app.injection.DeviceInfoModule
import com.google.firebase.analytics.FirebaseAnalytics
import app.telemetry.TvApiClient
import app.usecase.AccountUseCase
import app.usecase.AuthStateImpl
import app.usecase.CreateUserMuidImpl
import app.usecase.GetActiveSubscriptionImpl
import app.usecase.LogoutUserImpl
import app.usecase.SaveUserSessionImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonPrimitive
import login.model.LoginError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import tv.accedo.elevate.data.local.datasource.LocalDataSourceImpl
import tv.accedo.elevate.data.local.datasource.LocalUserAuthDataSourceImpl
import tv.accedo.elevate.data.local.di.LocalModule
import tv.accedo.elevate.data.local.mapper.LocalAssetMapper
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.subscription.PackageType
import usecases.CheckSideLoadUseCase
import usecases.FetchUserDataUseCase
import usecases.GetUserProfileUseCase
import usecases.ObserveAuthStateUseCase
import usecases.RegisterDeviceUseCase

/** The account, session and device side of the program's start, against the stand-in middleware. */
@RunWith(RobolectricTestRunner::class)
class AccountStartupTest {

    private val server = BackendServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the database opens on first use in setUp. tearDown closes it.
     */
    private val db by lazy { LocalModule.provideLocalDatabase(app) }
    private lateinit var prefs: UserAppPreferencesDataSource
    private lateinit var session: SessionPreferenceDataSource
    private lateinit var accountDataSource: AccountDataSourceImpl
    private lateinit var repository: AccountRepositoryImpl
    private lateinit var muidRepository: LocalMuidRepository

    @Before
    fun setUp() {
        System.setProperty(BackendSettings.PROPERTY, server.start())
        // The device then registers under "android-1", the key read back below.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        prefs = ((app.applicationContext as ElevateApplication).generatedComponent() as AppComponent).userAppPreferencesDataSourceProvider.get()
        session = ((app.applicationContext as ElevateApplication).generatedComponent() as AppComponent).sessionPreferenceDataSourceProvider.get()
        // Built as the application component builds them.
        val localAuth = LocalUserAuthDataSourceImpl(app, prefs)
        accountDataSource = AccountDataSourceImpl(
            TvApiClient("app-key", "device-1"), localAuth, prefs,
            FirebaseAuth.getInstance(), FirebaseMessaging.getInstance(), Dispatchers.IO,
        )
        // The middleware uses the account data source's own remote service and favourites API.
        val middleware = MiddlewareDataSourceImpl(accountDataSource.getRemoteService(), accountDataSource.favoritesApi, prefs, session)
        muidRepository = LocalMuidRepository(middleware)
        repository = AccountRepositoryImpl(
            accountDataSource, localAuth, LocalDataSourceImpl(LocalModule.provideLocalAssetDao(db), LocalAssetMapper()),
            middleware, prefs, GetActiveSubscriptionImpl(SubscriptionRepositoryImpl(middleware, prefs)),
        )
    }

    @After
    fun tearDown() {
        // The database is closed before the server stops, and the property is cleared last.
        db.close()
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    /**
     * Reads the current auth state as the flow's first emission, bounded by a ten-second timeout.
     */
    private suspend fun authState() = withTimeout(10_000) { ObserveAuthStateUseCase(AuthStateImpl(repository))().first() }

    @Test
    fun passwordSignInIsTheTokensUserThenDeviceMuidAndSessionAreStoredAndLogoutEndsIt() = runBlocking {
        // At start the device gets its MUID and a session, while nobody is signed in.
        val muid = CreateUserMuidImpl(muidRepository)().getOrThrow().muid
        // The MUID is also stored in preferences.
        assertEquals(muid, prefs.getMuid())
        val saved = SaveUserSessionImpl(muidRepository, DeviceInfoModule.provideDeviceInfo(app), prefs, session)().getOrThrow()
        // The server's session record carries the same MUID under "muid".
        assertEquals(muid, server.sessions().getValue(saved.sessionId)["muid"]!!.jsonPrimitive.content)
        assertEquals(saved.sessionId, session.getSessionUuid())
        assertEquals(AuthState.Anonymous, authState())

        // Returns Result<Boolean>, where true means signed in.
        assertEquals(true, repository.loginUserWithPassword("+447700900001", "Passw0rd!").getOrThrow())

        val user = (authState() as AuthState.LoggedIn).user
        assertEquals(listOf("user-subscribed", "+447700900001"), listOf(user.userId, user.phoneNumber))
        assertEquals("user-subscribed", GetUserProfileUseCase(repository)().userId)
        assertEquals("ev-1001", FetchUserDataUseCase(accountDataSource)().getOrThrow().evCustomerId)
        // Signing in linked the MUID to the user and read the user's subscription.
        assertEquals("user-subscribed", server.muids().getValue(muid)["firebaseUid"]!!.jsonPrimitive.content)
        // Signing in also fetched the subscription, so Ultimate is stored.
        assertEquals(PackageType.Ultimate, prefs.getPackageType())
        // AccountUseCase answers true while someone is signed in and false after logout.
        assertEquals(true, AccountUseCase(repository)().getOrThrow())

        val device = DeviceInfoModule.provideDeviceInfo(app)
        RegisterDeviceUseCase(repository)(device)
        val registered = server.devices().getValue("android-1")
        assertEquals("user-subscribed", registered["userId"]!!.jsonPrimitive.content)
        // The push token comes from FirebaseMessaging, and only its prefix is checked.
        assertTrue(registered["pushNotificationToken"]!!.jsonPrimitive.content.startsWith("fcm-"))

        assertTrue(LogoutUserImpl(repository)().isSuccess)
        assertEquals(AuthState.Anonymous, authState())
        // After logout the profile's userId reads as an empty string.
        assertEquals("", GetUserProfileUseCase(repository)().userId)
        assertEquals(false, AccountUseCase(repository)().getOrThrow())
        assertTrue("POST /svod/users/logout" in server.requests())
        // The logout analytics event was recorded under the name "logout".
        assertTrue("logout" in FirebaseAnalytics.getInstance(app).loggedEvents.map { it.first })
    }

    @Test
    fun wrongPasswordUnknownNumberAndWrongCodeLeaveTheUserSignedOut() = runBlocking {
        // A wrong password is a plain "not logged in"; an unknown number is the app's not-found error.
        assertEquals(false, repository.loginUserWithPassword("+447700900002", "wrong").getOrThrow())
        assertEquals(
            LoginError.UserNotFoundLoginError,
            repository.loginUserWithPassword("+447700900999", "Passw0rd!").exceptionOrNull(),
        )
        assertEquals(AuthState.Anonymous, authState())

        // SMS sign-in: the number is sent as country code and national number; a wrong code fails.
        assertEquals("+447700900002", repository.validateNumber("+44", "7700900002").getOrThrow().to)
        // A wrong code fails with 400 Bad Request, not 401, and the user stays signed out.
        val wrong = repository.verifyOtp("+447700900002", "000000").exceptionOrNull() as ClientRequestException
        assertEquals(HttpStatusCode.BadRequest, wrong.response.status)
        assertEquals(AuthState.Anonymous, authState())
        // The code the server actually sent signs the user in.
        assertTrue(repository.verifyOtp("+447700900002", server.sentOtp("+447700900002")!!).isSuccess)
        assertTrue(authState().isLoggedIn)
        assertEquals("user-free", FetchUserDataUseCase(accountDataSource)().getOrThrow().userId)
    }

    @Test
    fun onlyAPlayStoreInstallIsNotSideLoaded() {
        // The package manager shadow lets the test set this app's install source.
        val packageManager = shadowOf(app.packageManager)
        val checkSideLoad = CheckSideLoadUseCase(app)
        // Installer and initiating package are both "com.android.vending", which counts as not
        // side-loaded.
        packageManager.setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        assertFalse(checkSideLoad.isSideLoaded())
        // Any other installer counts as side-loaded.
        packageManager.setInstallSourceInfo(app.packageName, "com.example.files", "com.example.files")
        assertTrue(checkSideLoad.isSideLoaded())
    }
}
