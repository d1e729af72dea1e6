/*
 * Routes an asset click to one of two callbacks based on the module's current container, then
 * records the click against that container's title. It reads state.value at click time, so routing
 * always follows the latest state.
 */
package app.home

import androidx.compose.runtime.State
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.cms.Container

class AssetClickHandler(
    private val onPrimaryClick: (Asset) -> Unit,
    private val onSecondaryClick: (Asset) -> Unit,
    private val state: State<ModuleViewState>
) :
    (Asset) -> Unit {
    override fun invoke(value: Asset) {
        // In live containers, Movie assets go to the primary callback and any other asset goes to
        // the secondary one.
        if (state.value.container.isLiveContent) {
            if (value is Movie) {
                onPrimaryClick(value)
            } else {
                onSecondaryClick(value)
            }
        } else {
            if (state.value.container.template.itemType is Container.ItemType.ContinueWatching) {
                onPrimaryClick(value)
            } else {
                onSecondaryClick(value)
            }
        }
        // This runs after whichever callback fired, so every click is tracked.
        trackContainerItemClick(state.value.container.title, value)
    }
}
