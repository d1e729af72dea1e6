package tv.accedo.elevate.domain.model.subscription

import kotlinx.serialization.Serializable

/** The middleware's answer to a store purchase sent as the active subscription. */
@Serializable
data class SubscriptionResponse(
    val status: String? = null,
)
