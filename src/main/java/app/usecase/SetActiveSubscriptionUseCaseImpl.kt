/*
 * Records an active subscription by forwarding the operator, partner, user, receipt and platform
 * strings to the ISP repository.
 */
package app.usecase

import app.auth.SetActiveSubscriptionUseCase
import app.repository.IspRepository
import tv.accedo.elevate.domain.model.subscription.SubscriptionResponse

class SetActiveSubscriptionUseCaseImpl(private val remoteRepository: IspRepository) :
    SetActiveSubscriptionUseCase {
    /**
     * All five arguments are plain Strings passed by position, so their order must match the
     * repository's parameters.
     */
    override suspend fun setActiveSubscription(
        operator_id: String,
        partner_id: String,
        uid: String,
        purchase_receipt: String,
        platform: String,
    ): Result<SubscriptionResponse> =
        remoteRepository.setActiveSubscription(operator_id, partner_id, uid, purchase_receipt, platform)
}
