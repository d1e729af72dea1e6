/*
 * When invoked on a builder, fills an analytics event named "search.value" with the current text
 * field content and the view model's _language.
 */
package app.search

import analytics.AnalyticsEventBuilder
import androidx.compose.ui.text.input.TextFieldValue
import tv.accedo.elevate.feature.search.SearchViewModel

class SearchValueEventBuilder(val sessionInfo: TextFieldValue, val viewModel: SearchViewModel) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(p1: AnalyticsEventBuilder) {
        p1.name = "search.value"
        p1.put("searchQuery", sessionInfo.text)
        p1.put("currentLanguage", viewModel._language)
    }
}
