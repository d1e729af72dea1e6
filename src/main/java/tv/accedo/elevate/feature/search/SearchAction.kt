package tv.accedo.elevate.feature.search

import androidx.compose.ui.text.input.TextFieldValue
import tv.accedo.elevate.domain.model.Asset

/**
 * Inputs to the search feature; SubmitQuery carries a TextFieldValue rather than a String.
 */
sealed interface SearchAction {
    data class SubmitQuery(val query: TextFieldValue) : SearchAction
    object LoadMoreResults : SearchAction
    object ClearResults : SearchAction
    data class FetchFullAsset(val asset: Asset) : SearchAction
}
