/*
 * Events the content ViewModel handles: removing an asset from the watchlist and switching edit
 * mode.
 */
package mycontent

import tv.accedo.elevate.domain.model.Asset

sealed interface MyContentEvent {
    data class OnRemoveFromWatchList(val asset: Asset) : MyContentEvent

    data class OnEditModeToggled(val isOn: Boolean) : MyContentEvent
}
