/*
 * Two sealed event types with matching shapes, one for the helpers' sink and one for the view
 * model. The data classes carry a TextFieldValue (text plus selection) or an Asset and compare by
 * value; the objects carry nothing.
 */
package tv.accedo.elevate.feature.search

import androidx.compose.ui.text.input.TextFieldValue
import tv.accedo.elevate.domain.model.Asset

/** What the search helpers send to the event sink: query edits, clearing, and a picked asset. */
sealed interface SearchEvent {
    data class QueryChanged(val value: TextFieldValue) : SearchEvent
    object ClearQuery : SearchEvent
    object ClearSearch : SearchEvent
    data class AssetSelected(val asset: Asset) : SearchEvent
}

/** What the search screen sends to SearchViewModel.processEvent. */
sealed interface SearchViewEvent {
    data class SearchQuery(val value: TextFieldValue) : SearchViewEvent
    object FetchNextPage : SearchViewEvent
    data class ItemClick(val asset: Asset) : SearchViewEvent
    object ClearSelection : SearchViewEvent
}
