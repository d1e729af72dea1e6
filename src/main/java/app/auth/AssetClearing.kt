/*
 * Synchronous, with no return value; only the asset's id is given.
 */
package app.auth

/** Removes an asset's download from the device (AssetClearer). */
interface AssetClearing {
    fun clearAsset(assetId: String)
}
