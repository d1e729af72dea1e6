/*
 * Implements RatingRepository over ContentRatingApi. Each call is wrapped in runCatching, so any
 * thrown exception becomes a failed Result. In postReview, a response without a rating id fails
 * through checkNotNull.
 */
package app.repository

import api.endpoints.ContentRatingApi
import tv.accedo.elevate.domain.model.rating.RatingStatus

/** The rating repository over the rating API, built on first use by [apiProvider] (ApiClientProvider). */
class RatingRepositoryImpl(apiProvider: () -> ContentRatingApi) : RatingRepository {
    /**
     * The API is created on first use, and that same instance serves every later call. lazy's
     * default mode synchronizes the first creation.
     */
    private val api by lazy(apiProvider)

    /** Whether the prompt should be shown for the rating session [assetId]. */
    override suspend fun deleteRating(assetId: String): Result<Boolean> =
        runCatching { api.shouldShowRatingPrompt(assetId).showContent }

    /** Opens a rating session for a watched title (content type, content, season and episode ids) and returns its id. */
    override suspend fun postReview(assetId: String, title: String, text: String, userName: String): Result<String> =
        runCatching { checkNotNull(api.sendRatingSession(assetId, title, text, userName).ratingId?.ratingId) }

    /**
     * Whatever sendRating returns is discarded. A call that completes maps to true, and one that
     * throws stays a failure.
     */
    override suspend fun setRating(assetId: String, ratingStatus: RatingStatus, rating: Int): Result<Boolean> =
        runCatching { api.sendRating(assetId, ratingStatus, rating) }.map { true }
}
