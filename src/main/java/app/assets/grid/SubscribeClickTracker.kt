/*
 * Fills an analytics event for a subscribe click by setting the event name and recording the
 * asset's id under showId.
 */
package app.assets.grid

import analytics.AnalyticsEventBuilder
import tv.accedo.elevate.domain.model.Asset

class SubscribeClickTracker(
    val asset: Asset
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(track: AnalyticsEventBuilder) {
        with(track) {
            name = "subscribe_button_clicked"
            put("showId", asset.id)
        }
    }
}
