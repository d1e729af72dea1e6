/*
 * Fills an analytics event for a premium title click with the episode's id, its title and its
 * episode number, which is turned into text before it is recorded.
 */
package app.contentdetail.show

import analytics.AnalyticsEventBuilder
import tv.accedo.elevate.domain.model.Episode

internal class PremiumTitleClickTracker(val episode: Episode) :
    (AnalyticsEventBuilder) -> Unit {

    override fun invoke(builder: AnalyticsEventBuilder) {
        with(builder) {
            name = "premium_title_clicked"
            param("contentId", episode.id)
            param("title", episode.title)
            param("episodeNumber", episode.episodeNumber.toString())
        }
    }
}
