/*
 * Adapts the navigator's detail navigation to an (Asset) -> Unit function that forwards each asset
 * unchanged.
 */
package app.navigation2

import app.navigation.AppNavigator
import tv.accedo.elevate.domain.model.Asset

internal class DetailNavigationRef(private val navigator: AppNavigator) : (Asset) -> Unit {
    override fun invoke(asset: Asset) {
        navigator.navigateToDetail(asset)
    }
}
