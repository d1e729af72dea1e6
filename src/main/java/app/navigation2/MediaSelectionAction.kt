/*
 * Returns an Asset handler that hands each asset to AppNavigator.playAsset, together with
 * onMediaSelected.
 */
package app.navigation2

import app.navigation.AppNavigator
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Media

fun useMediaSelectionAction(
    navigator: AppNavigator,
    onMediaSelected: (Media) -> Unit
): (Asset) -> Unit = {
    AppNavigator.playAsset(onMediaSelected, it)
}
