/*
 * A callback that sends ClearSearch and then sets the shared dialog flag to true, which any
 * Compose reader of that state sees.
 */
package tv.accedo.elevate.feature.search

import androidx.compose.runtime.MutableState
import kotlin.reflect.KFunction1

class ClearSearchAction(
    private val onClick: KFunction1<SearchEvent, Unit>, private val showDialog: MutableState<Boolean>,
) :
    () -> Unit{

    override fun invoke() {
        onClick(SearchEvent.ClearSearch)
        showDialog.value = true
    }
}
