/*
 * Fills an analytics event for a clicked search result, naming it and attaching the asset's id as
 * contentId and its title.
 */
package tv.accedo.elevate.feature.search

import analytics.AnalyticsEventBuilder
import tv.accedo.elevate.domain.model.Asset

class AssetClickTracker(private val asset: Asset) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(event: AnalyticsEventBuilder) {
        event.name = "search.click-item"
        with(event) {
            put("contentId", asset.id)
            put("title", asset.title)
        }
    }
}
