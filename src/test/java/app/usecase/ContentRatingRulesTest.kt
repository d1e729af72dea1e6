/*
 * Checks the content-rating controller's rules on Robolectric, using a recording RatingRepository
 * and a configuration whose prompt threshold is 0.5. Watching progress goes through
 * updateWatchedContent. At or past the threshold it opens a review session and asks whether to
 * prompt. A yes is stored in the controller's shared preferences and emitted on lastRatingFLow as
 * a session id and title pair. The answer methods send a rating status and clear the stored
 * prompt. Repository calls can finish after updateWatchedContent returns, so awaitCalls polls the
 * recorded list.
 */
package app.usecase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.repository.RatingRepository
import data.ConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.cms.ApplicationConfiguration
import tv.accedo.elevate.domain.model.rating.Rating
import tv.accedo.elevate.domain.model.rating.RatingStatus

/** When watched content prompts for a rating, and what the answers send. */
@RunWith(RobolectricTestRunner::class)
class ContentRatingRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The file the controller keeps its pending prompt in; the tests read and seed it directly.
     */
    private val preferences = context.getSharedPreferences("content_rating_prefs", Context.MODE_PRIVATE)

    /** Answers the rating calls as a test sets them and records each call. */
    private class Ratings(var showPrompt: Result<Boolean>) : RatingRepository {
        // Each entry starts with a label ("prompt?", "session" or "rate") followed by the call's
        // arguments, in arrival order.
        val calls = mutableListOf<List<Any>>()
        // deleteRating answers with whatever showPrompt holds at that moment, so a test can switch
        // the answer between calls.
        override suspend fun deleteRating(assetId: String) = showPrompt.also { calls += listOf("prompt?", assetId) }
        // The session id counts the calls made so far: the first session is "session-0", one after
        // two calls is "session-2", and one after four is "session-4".
        override suspend fun postReview(assetId: String, title: String, text: String, userName: String) =
            Result.success("session-${calls.size}").also { calls += listOf("session", assetId, title, text, userName) }
        override suspend fun setRating(assetId: String, ratingStatus: RatingStatus, rating: Int) =
            Result.success(true).also { calls += listOf("rate", assetId, ratingStatus, rating) }
    }

    private val ratings = Ratings(Result.success(true))
    private val controller = ContentRatingControllerImpl(
        context,
        ratings,
        object : ConfigProvider {
            // 0.5f is the watched fraction at or past which updateWatchedContent starts a rating
            // session.
            override val appConfig = ApplicationConfiguration.EMPTY.copy(ratingPromptThreshold = 0.5f)
        },
    )

    /**
     * Polls up to 200 times at 10 ms and returns as soon as count calls are recorded; on timeout
     * it returns quietly and the next assertion reports the shortfall.
     */
    private fun awaitCalls(count: Int) {
        repeat(200) {
            if (ratings.calls.size >= count) return
            Thread.sleep(10)
        }
    }

    @Test
    fun promptIsStoredOnlyPastTheThresholdAndWhenTheServerAsksForIt() {
        val prompts = mutableListOf<Pair<String?, String?>>()
        // Unconfined starts collecting at once on this thread, so no emission is missed.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { controller.lastRatingFLow.collect { prompts += it } }

        controller.updateWatchedContent(Episode("e1", showId = "s1", seasonId = "s1-2", showTitle = "Harbour"), 0.4f)
        // 0.4 is below the 0.5 threshold, so nothing reaches the repository.
        assertTrue(ratings.calls.isEmpty())

        // An episode is rated as its series; the server's yes stores the prompt with the show title.
        controller.updateWatchedContent(Episode("e1", showId = "s1", seasonId = "s1-2", showTitle = "Harbour"), 0.5f)
        awaitCalls(2)
        // The episode is posted as ("series", showId, seasonId, episode id), and the prompt
        // question is then asked with the session id that the first call returned.
        assertEquals(listOf(listOf("session", "series", "s1", "s1-2", "e1"), listOf("prompt?", "session-0")), ratings.calls)
        // Queued main-looper tasks are run between sleeps until a prompt is collected, for at most
        // 50 rounds.
        repeat(50) { if (prompts.isEmpty()) { Thread.sleep(10); ShadowLooper.idleMainLooper() } }
        assertEquals(listOf<Pair<String?, String?>>("session-0" to "Harbour"), prompts)

        // A movie the server does not want rated, or a failed answer, leaves nothing pending.
        ratings.showPrompt = Result.success(false)
        controller.updateWatchedContent(Movie("m1", title = "Night Train"), 1f)
        awaitCalls(4)
        // A movie has no season or episode, so those two fields are sent as empty strings.
        assertEquals(listOf("session", "movie", "m1", "", ""), ratings.calls[2])
        ratings.showPrompt = Result.failure(IllegalStateException("offline"))
        controller.updateWatchedContent(Movie("m2"), 1f)
        awaitCalls(6)
        // A short pause lets any late preference write land before the check.
        Thread.sleep(50)
        // "session-2" was answered no and "session-4" failed, and neither leaves a stored prompt.
        assertFalse(preferences.contains("session-2") || preferences.contains("session-4"))
        collector.cancel()
    }

    @Test
    fun answersAreSentAndClearThePendingPrompt() = runBlocking {
        // Seeds a pending prompt in the shape the controller stores one: CONTENT_TO_RATE holds the
        // id, and the id holds the title.
        preferences.edit().putString(ContentRatingControllerImpl.CONTENT_TO_RATE, "r1").putString("r1", "Harbour").commit()
        // Happy is sent as a Rated status with the value 4, and the pending prompt is cleared.
        controller.updateRating("r1", Rating.Happy)
        assertFalse(preferences.contains(ContentRatingControllerImpl.CONTENT_TO_RATE))

        preferences.edit().putString(ContentRatingControllerImpl.CONTENT_TO_RATE, "r2").putString("r2", "Harbour").commit()
        controller.onRatingDialogDismissed("r2")
        // Remind-later still sends its status for an id that has no stored prompt.
        controller.onAskRatingLater("r3")
        // Dismissing also removes the id's own title entry.
        assertFalse(preferences.contains("r2"))
        assertEquals(
            listOf(
                listOf("rate", "r1", RatingStatus.Rated, 4),
                listOf("rate", "r2", RatingStatus.Dismissed, 0),
                listOf("rate", "r3", RatingStatus.RemindLater, 0),
            ),
            ratings.calls,
        )
    }
}
