/*
 * Posts a review session to the rating repository once playback passes the configured fraction,
 * then records in private preferences which session should be prompted for a rating and the title
 * to show with it. The preferences hold a pointer key naming the pending session and a second
 * entry keyed by that session id, and lastRatingFLow observes changes to them. The rating,
 * remind-later and dismiss calls report the user's choice to the repository and clear that pending
 * pair.
 */
package app.usecase

import android.content.Context
import android.content.SharedPreferences
import app.auth.ContentRatingController
import app.repository.RatingRepository
import data.ConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.MediaAsset
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.model.ShowSubType
import tv.accedo.elevate.domain.model.rating.Rating
import tv.accedo.elevate.domain.model.rating.RatingStatus

class ContentRatingControllerImpl(
    context: Context,
    private val repository: RatingRepository,
    configProvider: ConfigProvider
) : app.auth.ContentRatingController {

    /**
     * Fraction of the asset that must be watched before a review session is posted; the check uses
     * less-than, so a fraction equal to the threshold passes.
     */
    private val ratingThreshold = configProvider.appConfig.ratingPromptThreshold

    private val sharedPreferences =
        context.getSharedPreferences("content_rating_prefs", Context.MODE_PRIVATE)

    companion object {
        // Key whose value is the session id awaiting a rating; that session id is itself used as a
        // second key holding the display title.
        internal const val CONTENT_TO_RATE = "content_to_rate"

        // Removes both the pointer entry and the title entry stored under key; apply writes
        // asynchronously, so callers are not blocked on disk.
        fun clearPendingRating(preferences: SharedPreferences, key: String) {
            preferences.edit()
                .remove(CONTENT_TO_RATE)
                .remove(key)
                .apply()
        }
    }

    override fun updateWatchedContent(asset: MediaAsset, matchedFraction: Float) {
        // For example, with a threshold of 0.8 a fraction of 0.5 logs and returns without any
        // network call.
        if (matchedFraction < ratingThreshold) {
            Timber.tag("ContentRatingController").d("Content watched less than $ratingThreshold")
            return
        }

        // A new scope on the IO dispatcher is created for each call, so this method returns at
        // once and the repository work runs in the background.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {

            // Episodes are reported as series content; a show's subtype decides between series and
            // show, and any other asset counts as a movie.
            val contentType = when (asset) {
                is Show -> when (asset.subtype) {
                    ShowSubType.SERIES -> "series"
                    ShowSubType.TV_SHOW -> "show"
                }

                is Episode -> "series"
                else -> "movie"
            }

            // An episode sends its show id, season id and own id; any other asset sends its own id
            // with empty season and episode values.
            val result = repository.postReview(
                contentType,
                (asset as? Episode)?.showId ?: asset.id,
                (asset as? Episode)?.seasonId ?: "",
                (asset as? Episode)?.id ?: ""
            )

            result.onSuccess { sessionIdResult ->
                val sessionId = sessionIdResult ?: return@launch
                Timber.tag("ContentRatingController").d("Rating session sent successfully")
                val shouldShow = shouldShowRatingDialog(sessionId)
                if (shouldShow) {
                    val title = asset.displayTitle
                    // Pointer and title are written in one edit, so both entries are committed
                    // together.
                    sharedPreferences.edit()
                        .putString(CONTENT_TO_RATE, sessionId)
                        .putString(sessionId, title)
                        .apply()
                } else {
                    // When no prompt is wanted, any stored entries for this session are removed.
                    clearPendingRating(sharedPreferences, sessionId)
                }
            }.onFailure { error ->
                Timber.tag("ContentRatingController")
                    .e(error, "Failed to send rating session")
            }
        }
    }


    override suspend fun updateRating(sessionId: String, rating: Rating) {
        // Pending entries are cleared only when the rating call succeeds; on failure they stay
        // stored.
        repository.setRating(sessionId, RatingStatus.Rated, rating.index).onSuccess {
            Timber.tag("ContentRatingController").d("Rating sent successfully")
            clearPendingRating(sharedPreferences, sessionId)
        }.onFailure { error ->
            Timber.tag("ContentRatingController").e(error, "Failed to send rating")
        }
    }

    suspend fun shouldShowRatingDialog(sessionId: String): Boolean {
        // The Boolean comes from the repository's deleteRating result; a failure or a null value
        // yields false, so no prompt is stored.
        return repository.deleteRating(sessionId).onFailure { error ->
            Timber.tag("ContentRatingController").e(error, "Failed to get rating prompt status")
        }.getOrNull() ?: kotlin.run {
            return false
        }

    }

    /**
     * Unlimited buffering lets the preference callback send values without suspending when a
     * collector is slow.
     */
    override val lastRatingFLow: Flow<Pair<String?, String?>> = callbackFlow {
        // The listener gets this producer scope to send values, and it is unregistered once the
        // collector cancels.
        val listener = ContentToRateListener(this@ContentRatingControllerImpl, this)
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }.buffer(Channel.UNLIMITED)

    override suspend fun onAskRatingLater(sessionId: String) {
        Timber.tag("ContentRatingController").d("Ask rating later")
        repository.setRating(sessionId, RatingStatus.RemindLater, 0).onSuccess {
            Timber.tag("ContentRatingController").d("Remind later sent successfully")
        }.onFailure { error ->
            Timber.tag("ContentRatingController").e(error, "Failed to send remind later")
        }
        // Cleared whether or not the remind-later call succeeded, unlike updateRating.
        clearPendingRating(sharedPreferences, sessionId)
    }

    override suspend fun onRatingDialogDismissed(sessionId: String) {
        Timber.tag("ContentRatingController").d("Rating dialog dismissed")
        repository.setRating(sessionId, RatingStatus.Dismissed, 0).onSuccess {
            Timber.tag("ContentRatingController").d("Dismissed sent successfully")
        }.onFailure { error ->
            Timber.tag("ContentRatingController").e(error, "Failed to send dismissed")
        }
        // As with remind later, the local entries are removed regardless of the network outcome.
        clearPendingRating(sharedPreferences, sessionId)
    }
}
