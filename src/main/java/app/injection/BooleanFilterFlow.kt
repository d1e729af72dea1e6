package app.injection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that filters and only emits true values from the source Flow.
 */
class BooleanFilterFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    /**
     * Collects upstream in the caller's coroutine and forwards only true values; false is dropped,
     * so an all-false upstream emits nothing.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            BooleanFilterCollector(collector)
        )
    }

    /**
     * Collector that filters out false values.
     */
    private class BooleanFilterCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                downstream.emit(value)
            }
        }
    }

}
