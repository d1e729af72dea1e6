/*
 * Fills an analytics event builder with the carousel item-click event name and the clicked asset's
 * id and title.
 */
package app.home

import analytics.AnalyticsEventBuilder as TrackEventBuilder
import tv.accedo.elevate.domain.model.Asset

class CarouselItemClickTracker(private val asset: Asset) : Function1<TrackEventBuilder, Unit> {
    override fun invoke(value: TrackEventBuilder) {
        value.name = "carousel.click-item"
        value["contentId"] = asset.id
        value["title"] = asset.title
    }
}
