/*
 * Implements IspRepository by forwarding each call to MiddlewareDataSource and returning its
 * Result unchanged. The one exception is getActiveSubscription, which also writes the
 * subscription's package type and ISP flag into the user preferences store. That method is the
 * only one here that changes state. Every other method is a one-line pass-through with no extra
 * handling.
 */
package app.account

import app.datasource.MiddlewareDataSource
import app.logging.runCatchingWithLog
import app.repository2.ContentCacheSource
import app.datastore.UserAppPreferencesDataSource
import app.repository.IspRepository
import tv.accedo.elevate.domain.model.isp.ISPResponse
import tv.accedo.elevate.domain.model.subscription.ActivateSubscriptionRequest
import tv.accedo.elevate.domain.model.subscription.ActivateVoucherResponse
import tv.accedo.elevate.domain.model.subscription.ActiveSubscriptionResponse
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.SubscriptionPaymentMethod
import tv.accedo.elevate.domain.model.subscription.SubscriptionResponse
import tv.accedo.elevate.domain.model.subscription.SuperCellStateResponse
import tv.accedo.elevate.domain.model.subscription.SuperCellUserResponse

class SubscriptionRepositoryImpl(
    private val middlewareDataSource: MiddlewareDataSource,
    userAppPreferencesDataSource: UserAppPreferencesDataSource,
) : IspRepository {
    /**
     * This assignment compiles only because UserAppPreferencesDataSource is a ContentCacheSource.
     * Typing the field as the narrower interface limits this class to the cache setters.
     */
    private val subscriptionStore: ContentCacheSource = userAppPreferencesDataSource

    override suspend fun postSafeModeStatus(isAgeEnabled: Boolean): Result<Boolean> = middlewareDataSource.postSafeModeStatus(isAgeEnabled)
    override suspend fun getIsSafeModeSwitchEnabled(): Result<Boolean> = middlewareDataSource.getIsSafeModeSwitchEnabled()

    override suspend fun activateOsnAccount(): Result<Boolean> = middlewareDataSource.activateOsnAccount()

    override suspend fun activateTodAccount(): Result<Boolean> = middlewareDataSource.activateTodAccount()

    override suspend fun activateVoucher(code: String): Result<ActivateVoucherResponse> =
        middlewareDataSource.activateVoucher(code)

    override suspend fun activeSuperCellSubscription(code: String): Result<Boolean> = middlewareDataSource.activeSuperCellSubscription(code)

    override suspend fun checkEligibilitySuperCell(
        email: String,
        password: String,
    ): Result<SuperCellStateResponse> = middlewareDataSource.checkEligibilitySuperCell(email, password)

    // Stores the package type of the first subscription and whether any subscription is paid through an ISP.
    override suspend fun getActiveSubscription(): Result<ActiveSubscriptionResponse> {
        // The block returns result.getOrThrow(), so a failed data-source Result is rethrown inside
        // runCatchingWithLog rather than passed back as a success value.
        val subscription =
            runCatchingWithLog {
                val result = middlewareDataSource.getActiveSubscription()
                val response = result.getOrNull()
                val subscription =
                    response?.subscriptions?.firstOrNull()

                // This runs before the rethrow, so the store is written even when the call failed.
                // With no response or no subscriptions, packageCode falls back to 0 and
                // PackageType.valueFor(0) is stored.
                subscriptionStore.setUserSubscriptionType(
                    PackageType.valueFor(subscription?.packageCode ?: 0),
                )
                // A null response or null list makes the chain yield null, which becomes false. An
                // empty list gives any() = false. So the flag is always overwritten, never left at
                // its earlier value.
                subscriptionStore
                    .setIsISPSubscription(
                        response
                            ?.subscriptions
                            ?.any {
                                it.paymentMethod == SubscriptionPaymentMethod.ISP
                            }
                            ?.let {
                                it
                            } ?: false,
                    )
                // Without this rethrow, a failure would still update the store but reach the
                // caller as a success.
                result.getOrThrow()
            }
        return subscription
    }

    override suspend fun getBrightCoveAuthContentToken(authnAccToken: String): Result<String> =
        middlewareDataSource.getBrightCoveAuthContentToken(authnAccToken)

    override suspend fun getISPActivation(): Result<ISPResponse> = middlewareDataSource.getIspActivation()

    override suspend fun getIspAuthToken(ispActivationToken: String): Result<String> =
        middlewareDataSource.getIspAuthToken(ispActivationToken)

    override suspend fun getStarzplayContentToken(
        token: String,
        packageCode: String,
    ): Result<String> = middlewareDataSource.getStarzplayContentToken(token, packageCode)

    override suspend fun getSuperCellUser(
        email: String,
        password: String,
    ): Result<SuperCellUserResponse> = middlewareDataSource.getSuperCellUser(email, password)

    /**
     * The five strings are passed to ActivateSubscriptionRequest by position. Reordering these
     * parameters or the constructor's parameters would silently swap values of the same type.
     */
    override suspend fun setActiveSubscription(
        packageCode: String,
        transactionId: String,
        subscriptionTypeCode: String,
        operationType: String,
        paymentMethod: String,
    ): Result<SubscriptionResponse> =
        middlewareDataSource.setActiveSubscription(
            ActivateSubscriptionRequest(
                packageCode,
                transactionId,
                subscriptionTypeCode,
                operationType,
                paymentMethod,
            ),
        )
}
