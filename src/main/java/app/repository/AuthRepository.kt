/*
 * Declares the sign-in and account operations: phone validation by SMS, OTP checks, password login
 * and its rules, logout, deletion, push token upload and the current credentials. Most calls
 * suspend and return a Result. Credentials can be read once with getUserCredentials or followed
 * through the MutableStateFlow from getScope. authStateFlow streams sign-in state separately.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.account.UserCredentials
import tv.accedo.elevate.domain.model.device.DeviceInfo
import tv.accedo.elevate.domain.model.login.PasswordRegex
import tv.accedo.elevate.domain.model.login.SendSMSResponse

/**
 * Suspend-style auth operations; each returns its result as a kotlin Result.
 */
interface AuthRepository {
    suspend fun verifyOtp(phoneNumber: String, otp: String): Result<Unit>

    suspend fun checkUserPasswordState(phoneNumber: String): Result<Boolean>

    /**
     * Scope in which auth work runs.
     */
    fun getScope(): MutableStateFlow<UserCredentials>

    fun getUserCredentials(): UserCredentials

    /**
     * Each regex is paired with a Boolean flag.
     */
    suspend fun fetchPasswordRegexRules(): Result<List<Pair<PasswordRegex, Boolean>>>

    suspend fun handleFirebaseLoggedInUser(): Result<Boolean>

    suspend fun logout(): Result<Unit>

    suspend fun deleteUser(): Result<Unit>

    /**
     * Unlike the other suspend calls here, it returns no Result, so callers get no failure value
     * back from it.
     */
    suspend fun postNotificationToken(deviceInfo: DeviceInfo)

    suspend fun validateNumber(countryCode: String, phoneNumber: String): Result<SendSMSResponse>

    suspend fun validatePassword(password: String, rememberMe: Boolean): Result<Boolean>

    /**
     * Observable stream of authentication state changes.
     */
    fun authStateFlow(): Flow<AuthState>

    suspend fun loginUserWithPassword(username: String, password: String): Result<Boolean>
}
