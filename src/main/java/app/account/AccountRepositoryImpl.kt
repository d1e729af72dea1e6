/*
 * Implements the auth repository by forwarding phone-number, OTP, password and Firebase sign-in
 * calls to the account data source, and by tearing down the session on logout and account
 * deletion. Each successful sign-in path runs onLoginPerformed, which tracks a login event and
 * then requests the active subscription. Stored local credentials back getUserCredentials, the
 * scope state flow and authState, which is recomputed from every local auth data update. Logout
 * clears local user data, stored auth data and the content cache, while deletion clears the first
 * two.
 */
package app.account

import app.account2.AccountDataSourceImpl
import analytics.Analytics
import app.datastore.UserAppPreferencesDataSource
import app.repository.AuthRepository
import app.usecase.GetActiveSubscriptionImpl
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import timber.log.Timber
import tv.accedo.elevate.data.local.datasource.LocalDataSourceImpl
import tv.accedo.elevate.data.local.datasource.LocalUserAuthDataSourceImpl
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.account.User
import tv.accedo.elevate.domain.model.account.UserCredentials
import tv.accedo.elevate.domain.model.device.DeviceInfo
import tv.accedo.elevate.domain.model.login.PasswordRegex
import tv.accedo.elevate.domain.model.login.SendSMSResponse

class AccountRepositoryImpl(
    private val accountDataSource: AccountDataSourceImpl,
    private val localUserAuthDataSource: LocalUserAuthDataSourceImpl,
    private val localDataSource: LocalDataSourceImpl,
    private val middlewareDataSource: MiddlewareDataSourceImpl,
    private val contentCacheSource: UserAppPreferencesDataSource,
    private val notificationRegistrar: GetActiveSubscriptionImpl,
) : AuthRepository {
    override suspend fun validateNumber(
        countryCode: String,
        phoneNumber: String,
    ): Result<SendSMSResponse> {
        return accountDataSource.validateNumber(countryCode, phoneNumber)
    }

    override suspend fun fetchPasswordRegexRules(): Result<List<Pair<PasswordRegex, Boolean>>> {
        // Every rule from the response is paired with false, so three rules become three pairs all
        // marked false; mapCatching turns an exception thrown while mapping into a failed Result.
        return accountDataSource.fetchPasswordRegexRules().mapCatching {
            it.data.map { regex -> Pair(regex, false) }
        }
    }

    override suspend fun verifyOtp(
        phoneNumber: String,
        otp: String,
    ): Result<Unit> {
        return accountDataSource.verifyOtp(phoneNumber, otp)
    }

    override suspend fun logout(): Result<Unit> {
        // Local data, stored auth data and the cache are cleared on both the success and the
        // failure path, so the device ends signed out locally even when the remote logout throws.
        // Only the success path tracks LogoutEvent.
        return try {
            accountDataSource.logout()
            localDataSource.deleteUserData()
            localUserAuthDataSource.clearUserData()
            contentCacheSource.clear()
            Analytics.instance
                .track(LogoutEvent)
            Result.success(Unit)
        } catch (e: Throwable) {
            localDataSource.deleteUserData()
            localUserAuthDataSource.clearUserData()
            contentCacheSource.clear()
            Timber.d("Error: ${e.message}", e)
            Result.failure(e)
        }
    }

    override suspend fun loginUserWithPassword(
        username: String,
        password: String,
    ): Result<Boolean> {
        // Inside mapCatching, an exception from onLoginPerformed becomes a failed Result. A false
        // value still passes through unchanged, with no tracking.
        return accountDataSource.loginUserWithPassword(username, password).mapCatching { passed ->
            onLoginPerformed(passed)
            passed
        }
    }

    override suspend fun validatePassword(
        password: String,
        rememberMe: Boolean,
    ): Result<Boolean> {
        // onSuccess runs onLoginPerformed only on a successful Result. An exception thrown by that
        // action is not caught here, unlike the mapCatching wrapper in loginUserWithPassword.
        return accountDataSource.validatePassword(password, rememberMe).onSuccess {
            onLoginPerformed(it)
        }
    }

    override suspend fun checkUserPasswordState(phoneNumber: String): Result<Boolean> {
        return accountDataSource.checkUserPasswordState(phoneNumber)
    }

    override suspend fun deleteUser(): Result<Unit> {
        return try {
            // The account is deleted before local data is cleared, so if deleteUser throws, the
            // local session is still there for the handler below to keep or clear.
            accountDataSource.deleteUser()
            // The middleware logout runs only when the stored userId is non-empty, for example
            // after a completed sign-in.
            if (getUserCredentials().userId.isNotEmpty()) middlewareDataSource.logout()
            localDataSource.deleteUserData()
            localUserAuthDataSource.clearUserData()
            Analytics.instance
                .track(LogoutEvent)
            Result.success(Unit)
        } catch (e: Throwable) {
            // Firebase errors other than recent-login-required also log out of the middleware and
            // clear local data. Recent-login-required and any non-Firebase error leave local data
            // in place. Every path returns the failure.
            if (e is FirebaseException &&
                e !is FirebaseAuthRecentLoginRequiredException
            ) {
                middlewareDataSource.logout()
                localDataSource.deleteUserData()
                localUserAuthDataSource.clearUserData()
                Timber.d("Error: ${e.message}", e)
                Result.failure(e)
            } else {
                Timber.d("Error: ${e.message}", e)
                Result.failure(e)
            }
        }
    }

    override suspend fun handleFirebaseLoggedInUser(): Result<Boolean> {
        return accountDataSource.handleFirebaseLoggedInUser().onSuccess {
            onLoginPerformed(it)
        }
    }

    override suspend fun postNotificationToken(deviceInfo: DeviceInfo) {
        accountDataSource.postNotificationToken(deviceInfo)
    }

    suspend fun onLoginPerformed(isLoggedIn: Boolean) {
        // A false result from any sign-in path ends here, so neither the event nor the
        // subscription request happens.
        if (!isLoggedIn) return
        Analytics.instance
            .track(LoginEvent)
        notificationRegistrar.getActiveSubscription()
    }

    /**
     * Seeded from the credentials stored at construction, then set again on each update of the stored
     * auth data (in authState), so the local data read through it follows a sign-in or sign-out.
     */
    private val scope = MutableStateFlow(getUserCredentials())

    /**
     * Logged in means a non-empty access token at the moment of each local data update;
     * distinctUntilChanged drops repeats, so only changes of state or stored user are emitted.
     */
    private val authState: Flow<AuthState> =
        localUserAuthDataSource.localDataUpdateFLow.map {
            // map is lazy, so scope is refreshed only while authState is being collected and an
            // update arrives.
            scope.value = getUserCredentials()
            when {
                // A null or empty token, such as "", yields Anonymous. Any other value yields
                // LoggedIn with the id, email and mobile number read at that moment.
                !localUserAuthDataSource.authToken.isNullOrEmpty() -> AuthState.LoggedIn(
                    getUserCredentials().let { User(it.userId, it.email, it.mobileNumber) }
                )
                else -> AuthState.Anonymous
            }
        }.distinctUntilChanged()

    override fun authStateFlow(): Flow<AuthState> {
        return authState
    }

    /**
     * The same mutable instance is returned, so a caller can set its value directly, and the next
     * collected update overwrites that value.
     */
    override fun getScope(): MutableStateFlow<UserCredentials> = scope

    /**
     * Each call reads afresh from the local auth data source. Nothing is cached in this class
     * apart from the scope flow.
     */
    override fun getUserCredentials(): UserCredentials {
        return localUserAuthDataSource.getUserCredentials()
    }
}
