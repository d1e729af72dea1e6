/*
 * Serializable response with one required flag, showContent, and no default value.
 */
package tv.accedo.elevate.domain.model.rating

import kotlinx.serialization.Serializable

@Serializable
data class RatingVisibilityResponse (
    val showContent: Boolean
)
