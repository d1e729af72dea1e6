/*
 * updateWatchedContent is not suspending and reports how much was watched; a prompt it leads to is
 * emitted on lastRatingFLow, and each answer, whether a rating, later or dismissed, goes back with
 * that emission's session id.
 */
package app.auth

import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.MediaAsset
import tv.accedo.elevate.domain.model.rating.Rating

/** Decides when watched content should prompt for a rating and sends the user's answer. */
interface ContentRatingController {
    /** The pending prompt as (rating session id, content title), each time one is stored. */
    val lastRatingFLow: Flow<Pair<String?, String?>>

    fun updateWatchedContent(asset: MediaAsset, matchedFraction: Float)

    suspend fun updateRating(sessionId: String, rating: Rating)

    suspend fun onAskRatingLater(sessionId: String)

    suspend fun onRatingDialogDismissed(sessionId: String)
}
