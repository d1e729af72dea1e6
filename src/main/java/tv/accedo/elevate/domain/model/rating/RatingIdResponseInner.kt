/*
 * Serializable inner object carrying a nullable rating id string from RatingIdResponse.
 */
package tv.accedo.elevate.domain.model.rating

import kotlinx.serialization.Serializable

@Serializable
data class RatingIdResponseInner (
    val ratingId: String?
)
