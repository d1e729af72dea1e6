/*
 * Serializable response holding a single required status string, with no default.
 */
package tv.accedo.elevate.domain.model.rating

import kotlinx.serialization.Serializable

@Serializable
data class RatingResponse (
    val status: String
)
