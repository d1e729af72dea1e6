package app.navigation2

import app.navigation.AppNavigator
import tv.accedo.elevate.domain.model.Asset

/** Opens the destination of a chosen asset (its details, or a channel's page) through the navigator. */
class ContentNavigation(
    private val navigator: AppNavigator
) : (Asset) -> Unit {
    override fun invoke(asset: Asset) {
        navigator.navigateToAsset(asset)
    }
}
