/*
 * Declares the suspend calls the account and middleware data sources make: SMS and OTP sign-in,
 * password sign-in and rules, token exchange and logout, user info and push token, session and
 * MUID, subscriptions and vouchers, safe mode, ISP and SuperCell activation, content tokens and
 * bookmarks. The data sources wrap each call in runCatchingWithLog, so a thrown failure reaches
 * their callers as a failed Result.
 */
package api.endpoints

import login.model.AuthTokensResponse
import login.model.MwBCOVVideo
import login.model.OtpVerificationResponse
import login.model.PasswordStateResponse
import login.model.TwilioSendSMSResponse
import login.model.ValidationResponse
import tv.accedo.elevate.domain.model.account.UserCredentials
import tv.accedo.elevate.domain.model.device.DeviceInfo
import tv.accedo.elevate.domain.model.isp.ISPResponse
import tv.accedo.elevate.domain.model.login.PasswordRegexResponse
import tv.accedo.elevate.domain.model.muid.MuidResponse
import tv.accedo.elevate.domain.model.muid.SessionInfo
import tv.accedo.elevate.domain.model.muid.SessionResponse
import tv.accedo.elevate.domain.model.safeMode.SafeModeResponse
import tv.accedo.elevate.domain.model.subscription.ActivateSubscriptionRequest
import tv.accedo.elevate.domain.model.subscription.ActivateVoucherResponse
import tv.accedo.elevate.domain.model.subscription.ActiveSubscriptionResponse
import tv.accedo.elevate.domain.model.subscription.AuthTokenResponse
import tv.accedo.elevate.domain.model.subscription.ISPActivationResponse
import tv.accedo.elevate.domain.model.subscription.SubscriptionResponse
import tv.accedo.elevate.domain.model.subscription.SuperCellStateResponse

/** The middleware's account, session, subscription, ISP, MUID and safe-mode calls; a failed call throws. */
interface MiddlewareApi {
    suspend fun validatePhone(phoneNumber: String): TwilioSendSMSResponse
    suspend fun verifyOtp(mobileNumber: String, code: String): OtpVerificationResponse
    /**
     * AccountDataSourceImpl counts the password as set only when passwordSet is exactly true, so a
     * missing value means not set.
     */
    suspend fun checkUserPasswordState(mobileNumber: String): PasswordStateResponse
    suspend fun loginWithPassword(username: String, password: String): AuthTokensResponse
    suspend fun fetchPasswordRegexRules(): PasswordRegexResponse
    suspend fun validatePassword(password: String, resetToken: String): ValidationResponse
    suspend fun authTokenExchange(): AuthTokensResponse
    suspend fun logout()
    /**
     * updateUserMuid takes the credentials getUserInfo returns; both data sources call the two in
     * that order.
     */
    suspend fun getUserInfo(): UserCredentials
    suspend fun postPushNotificationToken(deviceInfo: DeviceInfo, token: String)
    suspend fun saveSession(sessionInfo: SessionInfo): SessionResponse
    suspend fun createUserMuid(): MuidResponse
    suspend fun updateUserMuid(userCredentials: UserCredentials): MuidResponse
    suspend fun deleteMuid()
    suspend fun getActivateSubscription(): ActiveSubscriptionResponse
    suspend fun setActivateSubscription(activateSubscriptionRequest: ActivateSubscriptionRequest): SubscriptionResponse
    suspend fun activateVoucher(voucherCode: String): ActivateVoucherResponse
    /**
     * The status value is mapped through SafeModeValues.valueFor, and only ON counts as enabled.
     */
    suspend fun getSafeModeStatus(): SafeModeResponse
    suspend fun postSafeModeStatus(safeModeStatus: String): ISPActivationResponse
    suspend fun getISPActivation(): ISPResponse
    /**
     * Activation responses count as accepted only when their status is "ok", case ignored, in
     * MiddlewareDataSourceImpl.
     */
    suspend fun activateOsnAccount(): ISPActivationResponse
    suspend fun activateTodAccount(): ISPActivationResponse
    suspend fun activeSuperCellSubscription(mobileNumber: String): ISPActivationResponse
    suspend fun getSuperCellState(mobileNumber: String): SuperCellStateResponse
    suspend fun getStarzplayContentToken(userId: String, contentId: String): AuthTokenResponse
    /**
     * A missing token is turned into an empty string by MiddlewareDataSourceImpl, not into a
     * failure.
     */
    suspend fun getBrightCoveAuthContentToken(mediaId: String): AuthTokenResponse
    suspend fun getBookmarks(userId: String): List<MwBCOVVideo>
}
