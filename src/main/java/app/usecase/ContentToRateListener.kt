/*
 * Turns changes to the content_to_rate preference into (content id, name) events on a channel; the
 * name is the preference stored under the id itself.
 */
package app.usecase

import android.content.SharedPreferences
import kotlinx.coroutines.channels.SendChannel

class ContentToRateListener(
    private val owner: ContentRatingControllerImpl,
    private val eventSink: SendChannel<Pair<String, String>>
) : SharedPreferences.OnSharedPreferenceChangeListener {
    @Suppress("CognitiveComplexMethod")
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences,
        key: String?,
    ) {
        when (key) {
            "content_to_rate" -> {
                // A missing or empty id sends nothing; a missing name becomes an empty string.
                val contentId = sharedPreferences.getString("content_to_rate", null)?.takeIf { it.isNotEmpty() }
                contentId?.let {
                    val contentName = sharedPreferences.getString(it, "") ?: ""
                    eventSink.trySend(Pair(it, contentName))
                }
            }
        }
    }
}
