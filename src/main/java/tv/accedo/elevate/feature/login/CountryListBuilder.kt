/*
 * Supplies the body of a lazy list as a callable object, emitting one dropdown menu item per
 * country in the current list state. Each item shows the country code at the start and the country
 * name beside it. A click reports the code and the item's index to the caller, then asks the
 * caller to dismiss the menu.
 */
package tv.accedo.elevate.feature.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import country.CountryData

internal class CountryListBuilder(
    private val itemsState: MutableState<List<CountryData>>,
    private val onCountrySelected: (String, Int) -> Unit,
    private val onDismiss: (Boolean) -> Unit,
    private val modifier: LayoutDirection
) : (LazyListScope) -> Unit {
    /**
     * The list is read once per invocation, so the item count and the index lookups below use the
     * same snapshot. An empty list emits no items.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        val countries = itemsState.value
        lazyListScope.items(
            count = countries.size
        ) { index ->
            val country = countries[index]
            // Selection is reported before dismissal, and onDismiss always receives false.
            DropdownMenuItem(onClick = {
                onCountrySelected(country.code, index)
                onDismiss(false)
            }) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = country.code,
                        modifier = Modifier
                            .widthIn(max = 64.dp)
                            .wrapContentWidth(Alignment.Start)
                    )
                    // The country name is laid out with the given layout direction
                    CompositionLocalProvider(LocalLayoutDirection provides modifier) {
                        // TextAlign.Start follows the provided direction, so with Rtl the name
                        // aligns to the right edge. absolutePadding keeps its 50dp on the physical
                        // left in either direction.
                        Text(
                            text = country.name,
                            modifier = Modifier
                                .absolutePadding(left = 50.dp)
                                .fillMaxWidth(),
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }
        }
    }
}
