/*
 * Filters a country list as the user types and writes both the query and the matches back into the
 * caller's states.
 */
package tv.accedo.elevate.feature.login

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.localization.getLocalizedString
import country.CountryData
import tv.app1001.android.R

/** The country picker's search field: each query shows the countries of [filteredCountries] whose name or code holds it. */
@Composable
fun CountrySearchField(
    searchText: MutableState<String>,
    itemsState: MutableState<List<CountryData>>,
    filteredCountries: List<CountryData>,
) {
    TextField(
        value = searchText.value,
        onValueChange = { query ->
            searchText.value = query
            itemsState.value = filteredCountries.filter {
                // Names match ignoring case, but codes match case-sensitively. The filter always
                // runs over the full filteredCountries, never the previous result, so deleting
                // characters widens the list again. An empty query matches every country.
                it.name.contains(query, ignoreCase = true) || it.code.contains(query)
            }
        },
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(getLocalizedString(R.string.search)) },
        singleLine = true,
    )
}
