/*
 * Turns a chosen asset into an AssetSelected event passed to the injected event function.
 */
package tv.accedo.elevate.feature.search

import tv.accedo.elevate.domain.model.Asset
import kotlin.reflect.KFunction1

class AssetSelectHandler(private val onEvent: KFunction1<SearchEvent, Unit>) : (Asset) -> Unit {
    override fun invoke(asset: Asset) {
        onEvent(SearchEvent.AssetSelected(asset))
    }
}
