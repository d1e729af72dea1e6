/*
 * Declares the subscription and partner-account calls: reading and setting the active
 * subscription, voucher redemption, the safe-mode switch, ISP activation, and the partner
 * activation and eligibility flows. Every call suspends and answers a Result. The token calls each
 * take one token and return another as a plain String. One exchanges an ISP activation token for
 * an auth token, another an auth access token for a content token, and a third a token plus a
 * package code for a content token.
 */
package app.repository

import tv.accedo.elevate.domain.model.isp.ISPResponse
import tv.accedo.elevate.domain.model.subscription.ActivateVoucherResponse
import tv.accedo.elevate.domain.model.subscription.ActiveSubscriptionResponse
import tv.accedo.elevate.domain.model.subscription.SubscriptionResponse
import tv.accedo.elevate.domain.model.subscription.SuperCellStateResponse
import tv.accedo.elevate.domain.model.subscription.SuperCellUserResponse

/** The middleware repository for subscriptions, vouchers, safe mode, ISP data, partner activation and SuperCell; every call answers a Result. */
interface IspRepository {
    suspend fun postSafeModeStatus(isAgeEnabled: Boolean): Result<Boolean>
    suspend fun getIsSafeModeSwitchEnabled(): Result<Boolean>
    suspend fun activateOsnAccount(): Result<Boolean>
    suspend fun activateTodAccount(): Result<Boolean>
    suspend fun activateVoucher(code: String): Result<ActivateVoucherResponse>
    suspend fun activeSuperCellSubscription(code: String): Result<Boolean>
    suspend fun checkEligibilitySuperCell(email: String, password: String): Result<SuperCellStateResponse>
    suspend fun getActiveSubscription(): Result<ActiveSubscriptionResponse>
    suspend fun getBrightCoveAuthContentToken(authnAccToken: String): Result<String>
    suspend fun getISPActivation(): Result<ISPResponse>
    suspend fun getIspAuthToken(ispActivationToken: String): Result<String>
    suspend fun getStarzplayContentToken(token: String, packageCode: String): Result<String>
    suspend fun getSuperCellUser(email: String, password: String): Result<SuperCellUserResponse>
    /**
     * All five arguments are plain Strings, so nothing in the types catches swapped values.
     * Callers should pass them by name or exactly in the declared order.
     */
    suspend fun setActiveSubscription(
        packageCode: String,
        transactionId: String,
        subscriptionTypeCode: String,
        operationType: String,
        paymentMethod: String,
    ): Result<SubscriptionResponse>
}
