/*
 * Suspend declarations for ratings: a session is opened for the content by type and ids, then the
 * prompt check and the score with its status are sent per user id.
 */
package api.endpoints

import tv.accedo.elevate.domain.model.rating.RatingIdResponse
import tv.accedo.elevate.domain.model.rating.RatingResponse
import tv.accedo.elevate.domain.model.rating.RatingStatus
import tv.accedo.elevate.domain.model.rating.RatingVisibilityResponse

/** The rating API (`profile/ratings`): a rating session per watched title, whether to prompt, and the answer. */
interface ContentRatingApi {
    suspend fun shouldShowRatingPrompt(userId: String): RatingVisibilityResponse

    suspend fun sendRating(userId: String, ratingStatus: RatingStatus, ratingScore: Int): RatingResponse

    suspend fun sendRatingSession(contentType: String, contentId: String, seasonId: String, episodeId: String): RatingIdResponse
}
