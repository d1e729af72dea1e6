/*
 * Implements MiddlewareDataSource by running each API call inside runCatchingWithLog, so a thrown
 * failure reaches the caller as a failed Result rather than an exception. Most methods map the
 * response to a Boolean or String, and a few hand the work to callable helpers from app.account2.
 * Except in deleteMuidLocally, local writes follow a successful remote step, so a failed call
 * leaves the stored safe-mode flag, MUID and session id as they were.
 */
package app.account

import api.endpoints.FavoritesApi
import api.endpoints.MiddlewareApi
import app.account2.IspAuthTokenFetch
import app.account2.PostSafeModeStatusAction
import app.account2.StarzplayContentToken
import app.account2.SuperCellEligibility
import app.account2.SuperCellUser
import app.datasource.MiddlewareDataSource
import app.datasource.SessionDataSource
import app.datastore.UserAppPreferencesDataSource
import app.logging.runCatchingWithLog
import tv.accedo.elevate.domain.model.isp.ISPResponse
import tv.accedo.elevate.domain.model.muid.MuidResponse
import tv.accedo.elevate.domain.model.muid.SessionInfo
import tv.accedo.elevate.domain.model.muid.SessionResponse
import tv.accedo.elevate.domain.model.safeMode.SafeModeValues
import tv.accedo.elevate.domain.model.subscription.ActivateSubscriptionRequest
import tv.accedo.elevate.domain.model.subscription.ActivateVoucherResponse
import tv.accedo.elevate.domain.model.subscription.ActiveSubscriptionResponse
import tv.accedo.elevate.domain.model.subscription.ISPActivationResponse
import tv.accedo.elevate.domain.model.subscription.SubscriptionResponse
import tv.accedo.elevate.domain.model.subscription.SuperCellStateResponse
import tv.accedo.elevate.domain.model.subscription.SuperCellUserResponse

/** The middleware data source: each call goes to [MiddlewareApi] (favourites to [FavoritesApi]; or, for ISP auto-login and SuperCell user info, to the URL the ISP data names) and comes back as a Result; safe mode and the MUID are also stored in the user's preferences, the session id in the session's. */
class MiddlewareDataSourceImpl(
    private val middlewareApi: MiddlewareApi,
    private val favoritesApi: FavoritesApi,
    private val userAppPreferencesDataSource: UserAppPreferencesDataSource,
    private val sessionDataSource: SessionDataSource,
) : MiddlewareDataSource {

    /**
     * The success value is the response's favorite flag, so true means the item is now a
     * favourite.
     */
    override suspend fun addFavorite(id: String): Result<Boolean> = runCatchingWithLog { favoritesApi.addFavorites(id).favorite }

    /**
     * Negated so that true means the removal worked: the response reports favorite as false once
     * the item is gone.
     */
    override suspend fun removeFavorite(id: String): Result<Boolean> = runCatchingWithLog { !favoritesApi.removeFavorites(id).favorite }

    /**
     * onSuccess returns the same Result, so callers still see false or the failure; the preference
     * is written only when the post succeeded and was accepted.
     */
    override suspend fun postSafeModeStatus(enabled: Boolean): Result<Boolean> =
        PostSafeModeStatusAction(enabled, middlewareApi)().onSuccess { accepted ->
            if (accepted) userAppPreferencesDataSource.setSafeModeActive(enabled)
        }

    override suspend fun getIsSafeModeSwitchEnabled(): Result<Boolean> = runCatchingWithLog {
        // Any value that valueFor does not map to ON counts as off, so the switch reads false
        // unless the middleware says ON.
        val active = SafeModeValues.valueFor(middlewareApi.getSafeModeStatus().value) == SafeModeValues.ON
        // Each successful read overwrites the stored flag, so the preference follows the
        // middleware's value.
        userAppPreferencesDataSource.setSafeModeActive(active)
        active
    }

    /**
     * True only when the activation's status is "ok" in any letter case; see isOk below.
     */
    override suspend fun activateOsnAccount(): Result<Boolean> =
        runCatchingWithLog { middlewareApi.activateOsnAccount().isOk() }

    override suspend fun activateTodAccount(): Result<Boolean> =
        runCatchingWithLog { middlewareApi.activateTodAccount().isOk() }

    override suspend fun activateVoucher(code: String): Result<ActivateVoucherResponse> =
        runCatchingWithLog { middlewareApi.activateVoucher(code) }

    override suspend fun activeSuperCellSubscription(mobileNumber: String): Result<Boolean> =
        runCatchingWithLog { middlewareApi.activeSuperCellSubscription(mobileNumber).isOk() }

    override suspend fun checkEligibilitySuperCell(msisdn: String, token: String): Result<SuperCellStateResponse> =
        SuperCellEligibility(middlewareApi, msisdn, token)()

    override suspend fun getActiveSubscription(): Result<ActiveSubscriptionResponse> =
        runCatchingWithLog { middlewareApi.getActivateSubscription() }

    /**
     * A null token becomes an empty string, so a success can still carry no usable token.
     */
    override suspend fun getBrightCoveAuthContentToken(mediaId: String): Result<String> =
        runCatchingWithLog { middlewareApi.getBrightCoveAuthContentToken(mediaId).token.orEmpty() }

    override suspend fun getIspActivation(): Result<ISPResponse> =
        runCatchingWithLog { middlewareApi.getISPActivation() }

    override suspend fun getIspAuthToken(autoLoginUrl: String): Result<String> = IspAuthTokenFetch(autoLoginUrl)

    /**
     * map leaves a failure untouched and turns a null token into an empty string.
     */
    override suspend fun getStarzplayContentToken(userId: String, contentId: String): Result<String> =
        StarzplayContentToken(middlewareApi, userId, contentId)().map { it.orEmpty() }

    override suspend fun getSuperCellUser(superCellUrl: String, superCellToken: String): Result<SuperCellUserResponse> =
        SuperCellUser(superCellToken, superCellUrl)

    override suspend fun setActiveSubscription(request: ActivateSubscriptionRequest): Result<SubscriptionResponse> =
        runCatchingWithLog { middlewareApi.setActivateSubscription(request) }

    /** This device's MUID: the stored one, else a new one from the middleware, which is then stored. */
    override suspend fun createUserMuid(): Result<MuidResponse> = runCatchingWithLog {
        // setMuid runs only after the request returns and hands the response back unchanged; a
        // failed request stores nothing.
        middlewareApi.createUserMuid().also { userAppPreferencesDataSource.setMuid(it.muid) }
    }

    /** Deletes this device's MUID on the middleware, then forgets it here. */
    override suspend fun deleteMuid(): Result<Unit> = runCatchingWithLog {
        middlewareApi.deleteMuid()
        // Reached only when the remote delete did not throw, so a failed delete keeps the stored
        // MUID; deleteMuidLocally clears it without the network.
        userAppPreferencesDataSource.setMuid("")
    }

    override suspend fun deleteMuidLocally(): Result<Unit> = runCatchingWithLog { userAppPreferencesDataSource.setMuid("") }

    /** Starts (no stored session id) or updates the session from the stored session values, and stores its id. */
    override suspend fun saveSession(): Result<SessionResponse> = runCatchingWithLog {
        // Every field is read fresh on each call, so the session sent always reflects the current
        // stored values.
        val sessionInfo = SessionInfo(
            sessionDataSource.getSessionUuid(),
            sessionDataSource.getDeviceType(),
            sessionDataSource.getDeviceOsVersion(),
            sessionDataSource.getAppVersion(),
            sessionDataSource.getSentryId(),
            sessionDataSource.getInterfaceLanguage(),
            sessionDataSource.getRegion(),
            sessionDataSource.getLastSeen(),
        )
        // The returned id is stored only on success; a failed save leaves the previous session id
        // in place.
        middlewareApi.saveSession(sessionInfo).also { sessionDataSource.setSessionUuid(it.sessionId) }
    }

    /** Links this device's MUID to the signed-in user. */
    override suspend fun updateUserMuid(): Result<MuidResponse> = runCatchingWithLog {
        // getUserInfo runs first and its credentials are sent as they are; if either call throws,
        // no link is made and the Result fails.
        middlewareApi.updateUserMuid(middlewareApi.getUserInfo())
    }

    /** Ends the session on the middleware; a failure is only logged. */
    suspend fun logout(): Result<Unit> = runCatchingWithLog { middlewareApi.logout() }

    /** An activation the middleware accepted answers status "ok". */
    private fun ISPActivationResponse.isOk() = status.equals("ok", ignoreCase = true)
}
