/*
 * Removes the asset with the given id from the control repository's store.
 */
package app.usecase

import app.auth.AssetClearing
import app.control.di.ControlRepository

class AssetClearer(
    private val assetStore: ControlRepository
) : AssetClearing{
    override fun clearAsset(assetId: String) {
        assetStore.remove(assetId)
    }
}
