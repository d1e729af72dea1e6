/*
 * Wraps a required subscriptions list, so decoding fails if that key is absent.
 */
package tv.accedo.elevate.domain.model.subscription

import kotlinx.serialization.Serializable

@Serializable
data class ActiveSubscriptionResponse(
    val subscriptions: List<Subscription>
)
