/*
 * Turns an asset click into AppNavigator.playAsset, passing the clicked asset and the stored
 * callback as the player opener.
 */
package app.navigation2

import app.navigation.AppNavigator
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Media

class AssetClickHandler(
    private val navigator: AppNavigator,
    private val callback: (Media) -> Unit
) : (Asset) -> Unit {
    override fun invoke(asset: Asset) = AppNavigator.playAsset(
        openPlayer = callback,
        asset = asset
    )
}
