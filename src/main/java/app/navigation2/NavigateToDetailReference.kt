/*
 * Wraps the navigator so that calling it with an asset opens that asset's detail screen.
 */
package app.navigation2

import app.navigation.AppNavigator
import tv.accedo.elevate.domain.model.Asset

class NavigateToDetailReference(
    private val presenter: AppNavigator) : (Asset) -> Unit {
    override fun invoke(asset: Asset) {
        presenter.navigateToDetail(asset)
    }
}
