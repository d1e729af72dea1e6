/*
 * Fills an analytics event builder for a favorite removal: it always sets the event name and adds
 * asset properties only when the asset is a MediaAsset.
 */
package mycontent

import analytics.AnalyticsEventBuilder
import app.tracking.toTrackingProperties as toAnalyticsProperties
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.MediaAsset

internal class FavoritesRemoveTracker(private val asset: Asset) :
    Function1<AnalyticsEventBuilder, Unit> {

    override fun invoke(builder: AnalyticsEventBuilder) {
        builder.name = "action.favoritesRemove"

        (asset as? MediaAsset)?.let {
            builder.properties(it.toAnalyticsProperties())
        }
    }
}
