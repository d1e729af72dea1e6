package tv.accedo.elevate.domain.model.cms

import kotlinx.serialization.Serializable

/**
 * The CMS content of the subscription plans screen; every part may be absent.
 */
@Serializable
data class SubscriptionOptions(
    val header: Header? = null,
    val globalFeatures: GlobalFeature? = null,
    val plans: Plans? = null,
)
