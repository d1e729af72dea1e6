/*
 * A callback that sends a ClearQuery event each time it is invoked.
 */
package tv.accedo.elevate.feature.search

import kotlin.reflect.KFunction1

class ClearQueryAction(private val onEvent: KFunction1<SearchEvent, Unit>) : () -> Unit {
    override fun invoke() {
        onEvent(SearchEvent.ClearQuery)
    }
}
