/*
 * Runs MiddlewareApiImpl over real HTTP against a BackendServer that each test starts and stops.
 * setUp sets the server's address as a system property before the client is built, so
 * BackendSettings.baseUrl resolves to that server rather than the gateway URL. signIn completes
 * the two-step SMS flow and writes the returned tokens into LocalUserAuthDataSourceImpl, and the
 * same client reads them for later calls. Tests therefore call signIn before any user endpoint.
 * The server records every request as "METHOD /path" and has switches (expire, revoke, down, up)
 * that the tests flip between calls.
 */
package api.endpoints

import tv.accedo.elevate.app.ElevateApplication
import app.injection.AppComponent
import app.config.BackendSettings
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import tv.accedo.elevate.data.local.datasource.LocalUserAuthDataSourceImpl

/** The middleware client against the stand-in server: sign-in, token refresh on a 401, and its error paths. */
@RunWith(RobolectricTestRunner::class)
class MiddlewareApiTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh server with its own
     * recorded requests and user state.
     */
    private val server = BackendServer()
    private lateinit var localAuth: LocalUserAuthDataSourceImpl
    private lateinit var api: MiddlewareApi

    @Before
    fun setUp() {
        // start() returns the address the server listens on. It must be in the property before
        // baseUrl is evaluated in this method.
        System.setProperty(BackendSettings.PROPERTY, server.start())
        val app = RuntimeEnvironment.getApplication()
        // The preferences come from the application's own component, so the token store and the
        // client share one instance.
        val prefs = ((app.applicationContext as ElevateApplication).generatedComponent() as AppComponent).userAppPreferencesDataSourceProvider.get()
        localAuth = LocalUserAuthDataSourceImpl(app, prefs)
        // As ApiGatewayClientProvider builds it; the CMS session supplier stands in for GatewaySessionSupplier.
        api = MiddlewareApiImpl(BackendSettings.baseUrl("https://api-gateway.service.example/"), { "cms-session" }, localAuth, prefs)
    }

    @After
    fun tearDown() {
        server.stop()
        // Clearing the property keeps a later test class from resolving this stopped server's
        // address.
        System.clearProperty(BackendSettings.PROPERTY)
    }

    /** Signs in by SMS code and stores the tokens as VerifyOtpAction does. */
    private fun signIn(number: String) = runBlocking {
        assertEquals("pending", api.validatePhone(number).status)
        // sentOtp reads the code the server generated for this number. The !! fails the test if
        // validatePhone produced none.
        val verified = api.verifyOtp(number, server.sentOtp(number)!!)
        // The argument order is reset token, then access token, then refresh token.
        localAuth.setAuthTokens(verified.resetToken, verified.authToken, verified.refreshToken)
    }

    @Test
    fun otpSignInThenAuthenticatedCallsReturnThatUsersData() = runBlocking {
        signIn("+447700900001")

        val profile = api.getUserInfo()
        assertEquals("user-subscribed", profile.userId)
        assertEquals("+447700900001", profile.mobileNumber)
        // tokenIdentifier echoes the token the request carried, which shows the stored token is
        // the one being sent.
        assertEquals(localAuth.authToken, profile.tokenIdentifier)
        assertEquals(listOf(3), api.getActivateSubscription().subscriptions.map { it.packageCode })
    }

    @Test
    fun expiredTokenIsRefreshedOnceAndARevokedRefreshEndsTheSession() = runBlocking {
        signIn("+447700900002")
        val oldToken = localAuth.authToken
        // From here the server answers the current access tokens with 401, which sends the client
        // down its refresh path.
        server.expireAccessTokens()

        // The timeout bounds the test if the refresh path loops. Number ...0002 belongs to
        // "user-free".
        assertEquals("user-free", withTimeout(10_000) { api.getUserInfo() }.userId)
        // Exactly one refresh call, not one per retry.
        assertEquals(1, server.requests().count { it == "POST /svod/users/refresh" })
        assertNotEquals(oldToken, localAuth.authToken)
        // The next call carries the new token without another refresh.
        assertEquals(localAuth.authToken, api.getUserInfo().tokenIdentifier)

        server.expireAccessTokens()
        // With the refresh token revoked as well, the refresh call itself fails.
        server.revokeRefreshTokens()
        val failure = runCatching { withTimeout(10_000) { api.getUserInfo() } }.exceptionOrNull()
        assertEquals(HttpStatusCode.Unauthorized, (failure as ClientRequestException).response.status)
        // Two refreshes in total: the one above plus a single attempt here, so the client gives up
        // after one failed refresh.
        assertEquals(2, server.requests().count { it == "POST /svod/users/refresh" })
        // After the failed refresh, both stored tokens read back as empty strings.
        assertEquals("", localAuth.authToken)
        assertEquals("", localAuth.refreshToken)
    }

    @Test
    fun wrongPasswordIsAnInvalidCredentialsResponseAndADownServerAFailure() = runBlocking {
        val wrong = runCatching { withTimeout(10_000) { api.loginWithPassword("+447700900002", "wrong") } }.exceptionOrNull()
        // LoginWithPasswordAction reads exactly this as "not logged in".
        assertEquals(HttpStatusCode.Unauthorized, (wrong as ClientRequestException).response.status)
        // The 401 body carries the INVALID_CREDENTIALS code, not only the status.
        assertTrue(wrong.response.bodyAsText().contains("INVALID_CREDENTIALS"))
        // The right password works straight after a wrong one.
        assertTrue(api.loginWithPassword("+447700900002", "Passw0rd!").authToken!!.isNotEmpty())

        server.down()
        val down = runCatching { withTimeout(10_000) { api.checkUserPasswordState("+447700900002") } }.exceptionOrNull()
        // A server that is down surfaces as an IOException, not a ClientRequestException. The
        // message prints whatever was actually thrown.
        assertTrue("$down", down is IOException)
        server.up()
        // The same client works again once the server is back up.
        assertEquals(true, api.checkUserPasswordState("+447700900002").passwordSet)
    }
}
