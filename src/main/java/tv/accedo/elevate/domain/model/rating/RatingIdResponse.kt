/*
 * Serializable wrapper whose nullable ratingId field holds the inner id object.
 */
package tv.accedo.elevate.domain.model.rating

import kotlinx.serialization.Serializable

@Serializable
data class RatingIdResponse (
    val ratingId: RatingIdResponseInner?
)
