/*
 * Serializable holder for optional error details, both stored as strings that default to null when
 * absent.
 */
package tv.accedo.elevate.domain.model.subscription

import kotlinx.serialization.Serializable

@Serializable
data class ErrorData(
    val remainingTime: String? = null,
    val attempts:String? = null
)
