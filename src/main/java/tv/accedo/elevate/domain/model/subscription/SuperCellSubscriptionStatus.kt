/*
 * Serializable set of four nullable flags with no defaults, so by default each key is required in
 * input, though it may be null.
 */
package tv.accedo.elevate.domain.model.subscription

import kotlinx.serialization.Serializable

@Serializable
data class SuperCellSubscriptionStatus(
    val expiration : Boolean?,
    val status  :Boolean?,
    val traffic  :Boolean?,
    val uptime  :Boolean?,
)
