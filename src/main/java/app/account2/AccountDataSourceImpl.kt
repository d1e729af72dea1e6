/*
 * Every override switches to ioDispatcher and returns a Result, either from runCatchingWithLog or
 * from a small action class invoked as a function. The middleware and favourites clients are built
 * lazily by providers that are handed this data source, then reused. Sign-in state combines
 * Firebase Auth with localAuth, and the push token comes from Firebase Messaging.
 */
package app.account2

import api.endpoints.MiddlewareApi
import app.datastore.UserAppPreferencesDataSource
import app.logging.runCatchingWithLog
import app.repository2.AccountDataSource
import app.repository2.LocalUserAuthDataSource
import app.telemetry.TvApiClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import mapper.SendSmsResponseMapper
import tv.accedo.elevate.domain.model.device.DeviceInfo
import tv.accedo.elevate.domain.model.login.PasswordRegexResponse
import tv.accedo.elevate.domain.model.login.SendSMSResponse
import tv.accedo.elevate.domain.model.muid.MuidResponse

/**
 * The account data source: SMS code, password sign-in and reset, logout, the signed-in user and the
 * push-token registration, each through the middleware client on [ioDispatcher], with the tokens
 * and the user kept in [localAuth].
 */
class AccountDataSourceImpl(
    val tvApiClient: TvApiClient,
    val localAuth: LocalUserAuthDataSource,
    val sessionRepository: UserAppPreferencesDataSource,
    private val firebaseAuth: FirebaseAuth,
    private val firebaseMessaging: FirebaseMessaging,
    private val ioDispatcher: CoroutineDispatcher,
) : AccountDataSource {
    val userMapper = SendSmsResponseMapper

    /**
     * lazy synchronises its first access by default, so concurrent first calls get one client; the
     * provider is given this data source.
     */
    private val middlewareApi by lazy { ApiGatewayClientProvider(this)() }

    /** The middleware client, built once by [ApiGatewayClientProvider]. */
    fun getRemoteService(): MiddlewareApi = middlewareApi

    /** The favourites client, built once by [AuthenticatedClientProvider]. */
    val favoritesApi by lazy { AuthenticatedClientProvider(this)() }

    /**
     * Each action class gets this data source and is run once on ioDispatcher, with its Result
     * returned as is.
     */
    override suspend fun validateNumber(countryCode: String, phoneNumber: String): Result<SendSMSResponse> =
        withContext(ioDispatcher) { NumberValidation(countryCode, this@AccountDataSourceImpl, phoneNumber)() }

    override suspend fun verifyOtp(phoneNumber: String, otp: String): Result<Unit> =
        withContext(ioDispatcher) { VerifyOtpAction(this@AccountDataSourceImpl, phoneNumber, otp)() }

    override suspend fun loginUserWithPassword(username: String, password: String): Result<Boolean> =
        withContext(ioDispatcher) { LoginWithPasswordAction(this@AccountDataSourceImpl, username, password)(this) }

    /** With rememberMe the new password also signs the user in; without it the password is only checked. */
    override suspend fun validatePassword(password: String, rememberMe: Boolean): Result<Boolean> =
        withContext(ioDispatcher) { ValidatePasswordAction(this@AccountDataSourceImpl, password, !rememberMe)(this) }

    override suspend fun checkUserPasswordState(phoneNumber: String): Result<Boolean> = withContext(ioDispatcher) {
        // == true turns a null passwordSet into false, so only an explicit true means a password
        // exists.
        runCatchingWithLog { getRemoteService().checkUserPasswordState(phoneNumber).passwordSet == true }
    }

    override suspend fun fetchPasswordRegexRules(): Result<PasswordRegexResponse> = withContext(ioDispatcher) {
        runCatchingWithLog { getRemoteService().fetchPasswordRegexRules() }
    }

    /** Ends the session on the middleware and signs the Firebase user out. */
    override suspend fun logout(): Result<Unit> = withContext(ioDispatcher) {
        runCatchingWithLog {
            // Firebase sign-out runs first and locally, so the device is signed out even if the
            // middleware logout then throws; the Result reports that failure.
            firebaseAuth.signOut()
            getRemoteService().logout()
        }
    }

    /**
     * Inside withContext, this is the CoroutineScope, so DeleteAccount receives the scope rather
     * than the data source, as the action on the login line does.
     */
    override suspend fun deleteUser(): Result<Unit> = withContext(ioDispatcher) { DeleteAccount(this)() }

    /**
     * Whether a user is signed in on this device (a Firebase user or a stored middleware sign-in);
     * a signed-in user's credentials are read again from the middleware.
     */
    override suspend fun handleFirebaseLoggedInUser(): Result<Boolean> = withContext(ioDispatcher) {
        runCatchingWithLog {
            // || short-circuits: localAuth.isLoggedIn is asked only when Firebase has no current
            // user.
            val loggedIn = firebaseAuth.currentUser != null || localAuth.isLoggedIn()
            // If getUserInfo throws, the whole call fails instead of answering true, and the
            // stored credentials stay as they were.
            if (loggedIn) localAuth.setUserCredentials(getRemoteService().getUserInfo())
            loggedIn
        }
    }

    /** Registers this device with its push token, for the signed-in user when there is one. */
    override suspend fun postNotificationToken(deviceInfo: DeviceInfo): Result<Unit> = withContext(ioDispatcher) {
        runCatchingWithLog {
            // await suspends until Firebase's token task completes; if the task fails it throws,
            // so nothing is posted and the Result fails.
            getRemoteService().postPushNotificationToken(deviceInfo, firebaseMessaging.token.await())
        }
    }

    /** Links this device's MUID to the signed-in user; a failure is only logged. */
    suspend fun updateUserMuid(): Result<MuidResponse> = runCatchingWithLog {
        // Runs on the caller's dispatcher, not ioDispatcher; the user's info is fetched first and
        // passed to the link call.
        getRemoteService().updateUserMuid(getRemoteService().getUserInfo())
    }
}
