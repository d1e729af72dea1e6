/*
 * Sends a container item click event for assetId and the asset, then calls the selection callback.
 */
package mycontent

import app.home.trackContainerItemClick
import tv.accedo.elevate.domain.model.Asset

class PersistAssetCopyLambda(
    private val assetId: String,
    private val onAssetSelected: (Asset) -> Unit
) : Function1<Asset, Unit> {
    override fun invoke(asset: Asset) {
        trackContainerItemClick(assetId, asset)
        onAssetSelected(asset)
    }
}
