/*
 * Adapts a text field's change callback: each new TextFieldValue, selection included, is forwarded
 * as a QueryChanged event.
 */
package tv.accedo.elevate.feature.search

import androidx.compose.ui.text.input.TextFieldValue
import kotlin.reflect.KFunction1

class TextChangeHandler(private val onEvent: KFunction1<SearchEvent, Unit>) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        onEvent(SearchEvent.QueryChanged(value))
    }
}
