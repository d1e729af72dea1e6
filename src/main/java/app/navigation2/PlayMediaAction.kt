/** Plays a page's asset (a movie or an episode) in the player. */
package app.navigation2

import app.navigation.AppNavigator
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Media

class PlayMediaAction(
    private val navigator: AppNavigator,
    private val onOpenPlayer: (Media) -> Unit,
) : (Asset) -> Unit {
    override fun invoke(asset: Asset) {
        AppNavigator.playAsset(onOpenPlayer, asset)
    }
}
