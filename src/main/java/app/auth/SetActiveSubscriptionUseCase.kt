/*
 * A single suspend call that takes the operator, partner, user id, purchase receipt and platform
 * as plain strings, and returns the middleware's answer inside a Result.
 */
package app.auth

import tv.accedo.elevate.domain.model.subscription.SubscriptionResponse

/** Use case: has the middleware verify a store purchase and activate its subscription (product, time, token, order, signature). */
interface SetActiveSubscriptionUseCase {
    suspend fun setActiveSubscription(
        operator_id: String,
        partner_id: String,
        uid: String,
        purchase_receipt: String,
        platform: String,
    ): Result<SubscriptionResponse>
}
