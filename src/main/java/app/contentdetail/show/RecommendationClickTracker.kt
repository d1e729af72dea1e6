/*
 * Fills an analytics event for a recommendation click with the clicked asset's id and title, and
 * adds no other parameters.
 */
package app.contentdetail.show

import analytics.AnalyticsEventBuilder
import tv.accedo.elevate.domain.model.Asset

internal class RecommendationClickTracker(val asset: Asset) :
    (AnalyticsEventBuilder) -> Unit {

    override fun invoke(builder: AnalyticsEventBuilder) {
        with(builder) {
            name = "recommendations.click"
            param("contentId", asset.id)
            param("title", asset.title)
        }
    }
}
