/*
 * Waits one second per incoming rating pair, then writes it to the page state and emits Unit;
 * since emit suspends, values are handled in turn.
 */
package app.injection

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.app.ElevateViewModel

class DebounceCollector(private val collector: FlowCollector<Unit> , private val viewModel: ElevateViewModel) : FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        delay(1_000)
        // An empty first string, as in ("", "x"), gives isAllowed false and stores ("", "").
        val isAllowed = value.first.isNotEmpty()
        viewModel.pageStateFlow.update { prev ->
            prev.copy(
                isAllowed = isAllowed,
                allowedRatings = value.takeIf { isAllowed } ?: ("" to "")
            )
        }
        collector.emit(Unit)
    }
}
