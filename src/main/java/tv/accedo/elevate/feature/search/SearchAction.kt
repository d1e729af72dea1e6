package tv.accedo.elevate.feature.search

import androidx.compose.ui.text.input.TextFieldValue as i0_2
import tv.accedo.elevate.domain.model.Asset

/**
 * Inputs to the search feature; SubmitQuery carries an i0_2 value rather than a String.
 */
sealed interface SearchAction {
    data class SubmitQuery(val query: i0_2) : SearchAction
    object LoadMoreResults : SearchAction
    object ClearResults : SearchAction
    data class FetchFullAsset(val asset: Asset) : SearchAction
}
