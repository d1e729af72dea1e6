/*
 * Analytics builder for a favorites item click, tagging the event with the asset's id and title;
 * AssetClickLambda passes it to Analytics.
 */
package mycontent

import analytics.AnalyticsEventBuilder
import tv.accedo.elevate.domain.model.Asset

class TrackItemClickLambda(
    private val asset: Asset
) : Function1<AnalyticsEventBuilder, Unit> {
    override fun invoke(`$this$track`: AnalyticsEventBuilder) {
        `$this$track`.name = "favorites.click-item"
        `$this$track`.param("contentId", asset.id)
        `$this$track`.param("title", asset.title)
    }
}
