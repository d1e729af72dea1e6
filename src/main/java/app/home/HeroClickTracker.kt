/*
 * Fills an analytics event builder with the hero-click event name and the asset's id and title.
 */
package app.home

import analytics.AnalyticsEventBuilder as TrackEventBuilder
import tv.accedo.elevate.domain.model.Asset

class HeroClickTracker(private val asset: Asset) : (TrackEventBuilder) -> Unit {
    override fun invoke(value: TrackEventBuilder) {
        value.name = "hero.click"
        value["contentId"] = asset.id
        value["title"] = asset.title
    }
}
