/*
 * Click handler that records an item-click analytics event for the asset, then forwards it to the
 * wrapped callback.
 */
package mycontent

import analytics.Analytics
import tv.accedo.elevate.domain.model.Asset

class AssetClickLambda(
    private val onClick: (Asset) -> Unit
) : Function1<Asset, Unit> {
    override fun invoke(it: Asset) {
        Analytics.instance.track(TrackItemClickLambda(it))
        onClick(it)
    }
}
