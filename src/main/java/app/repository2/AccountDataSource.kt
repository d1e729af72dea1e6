/*
 * Declares the remote account calls behind sign-in: password login and its rules, phone
 * validation, OTP verification, password-state checks, handling an already signed-in user, logout,
 * deletion and push token upload. Every call suspends and reports its outcome as a Result. The
 * password rules arrive as a single PasswordRegexResponse.
 */
package app.repository2

import tv.accedo.elevate.domain.model.device.DeviceInfo
import tv.accedo.elevate.domain.model.login.PasswordRegexResponse
import tv.accedo.elevate.domain.model.login.SendSMSResponse

/**
 * Each method is a suspend call whose outcome comes back as a kotlin Result.
 */
interface AccountDataSource {
   suspend fun loginUserWithPassword(username: String, password: String): Result<Boolean>

   suspend fun fetchPasswordRegexRules(): Result<PasswordRegexResponse>

   suspend fun handleFirebaseLoggedInUser(): Result<Boolean>

   suspend fun logout(): Result<Unit>

   suspend fun postNotificationToken(deviceInfo: DeviceInfo): Result<Unit>

   suspend fun checkUserPasswordState(phoneNumber: String): Result<Boolean>

   suspend fun deleteUser(): Result<Unit>

   suspend fun validateNumber(countryCode: String, phoneNumber: String): Result<SendSMSResponse>

   suspend fun validatePassword(password: String, rememberMe: Boolean): Result<Boolean>

   suspend fun verifyOtp(phoneNumber: String, otp: String): Result<Unit>
}
