/*
 * Every call suspends and returns a Result. Some return only a Boolean, others one of the
 * middleware's response models or a bare String token.
 */
package app.datasource

import tv.accedo.elevate.domain.model.isp.ISPResponse
import tv.accedo.elevate.domain.model.muid.MuidResponse
import tv.accedo.elevate.domain.model.muid.SessionResponse
import tv.accedo.elevate.domain.model.subscription.ActivateSubscriptionRequest
import tv.accedo.elevate.domain.model.subscription.ActivateVoucherResponse
import tv.accedo.elevate.domain.model.subscription.ActiveSubscriptionResponse
import tv.accedo.elevate.domain.model.subscription.SubscriptionResponse
import tv.accedo.elevate.domain.model.subscription.SuperCellStateResponse
import tv.accedo.elevate.domain.model.subscription.SuperCellUserResponse

/** The middleware calls behind the subscription repository (subscriptions, vouchers, safe mode, ISP, partners, SuperCell, content tokens) and behind the MUID repository (MUID, session), and behind the local asset repository (favourites); failures come back as failed Results. */
interface MiddlewareDataSource {
    /**
     * Favourites are keyed by asset id alone, and both add and remove report a Boolean.
     */
    suspend fun addFavorite(id: String): Result<Boolean>
    suspend fun removeFavorite(id: String): Result<Boolean>
    /**
     * postSafeModeStatus sends the wanted state, while getIsSafeModeSwitchEnabled takes no
     * argument and reads a Boolean back.
     */
    suspend fun postSafeModeStatus(enabled: Boolean): Result<Boolean>
    suspend fun getIsSafeModeSwitchEnabled(): Result<Boolean>
    suspend fun activateOsnAccount(): Result<Boolean>
    suspend fun activateTodAccount(): Result<Boolean>
    suspend fun activateVoucher(code: String): Result<ActivateVoucherResponse>
    suspend fun activeSuperCellSubscription(mobileNumber: String): Result<Boolean>
    /**
     * Takes an msisdn together with a token and answers with a state model rather than a Boolean.
     */
    suspend fun checkEligibilitySuperCell(msisdn: String, token: String): Result<SuperCellStateResponse>
    suspend fun getActiveSubscription(): Result<ActiveSubscriptionResponse>
    /**
     * The content token comes back as a plain String for one media id.
     */
    suspend fun getBrightCoveAuthContentToken(mediaId: String): Result<String>
    suspend fun getIspActivation(): Result<ISPResponse>
    suspend fun getIspAuthToken(autoLoginUrl: String): Result<String>
    /**
     * This token is keyed by both the user id and the content id.
     */
    suspend fun getStarzplayContentToken(userId: String, contentId: String): Result<String>
    suspend fun getSuperCellUser(superCellUrl: String, superCellToken: String): Result<SuperCellUserResponse>
    /**
     * Takes the whole activation as one ActivateSubscriptionRequest, unlike
     * SetActiveSubscriptionUseCase, which passes five strings.
     */
    suspend fun setActiveSubscription(request: ActivateSubscriptionRequest): Result<SubscriptionResponse>
    /**
     * create and update answer with a MuidResponse. deleteMuid and deleteMuidLocally carry no
     * value.
     */
    suspend fun createUserMuid(): Result<MuidResponse>
    suspend fun deleteMuid(): Result<Unit>
    suspend fun deleteMuidLocally(): Result<Unit>
    suspend fun saveSession(): Result<SessionResponse>
    suspend fun updateUserMuid(): Result<MuidResponse>
}
