/*
 * Declares three calls keyed by asset id, each suspending until a Result: deleteRating and
 * setRating answer a Boolean, and postReview answers a String.
 */
package app.repository

import tv.accedo.elevate.domain.model.rating.RatingStatus

/**
 * Suspend-style rating and review calls for an asset by id.
 */
interface RatingRepository {
    suspend fun deleteRating(assetId: String): Result<Boolean>

    suspend fun postReview(assetId: String, title: String, text: String, userName: String): Result<String>

    /**
     * The RatingStatus is sent together with the numeric rating.
     */
    suspend fun setRating(assetId: String, ratingStatus: RatingStatus, rating: Int): Result<Boolean>
}
