package app.navigation2

import app.navigation.AppNavigator
import tv.accedo.elevate.domain.model.Asset

/** Opens a search result: the navigator's route for the asset. */
class SearchContentNavigation(private val navigator: AppNavigator) : (Asset) -> Unit {
    override fun invoke(asset: Asset) = navigator.navigateToAsset(asset)
}
