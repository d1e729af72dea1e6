/*
 * Delegating collector that passes on only values whose Int form is zero or more.
 */
package cyneren

import kotlinx.coroutines.flow.FlowCollector

// Forwards only values greater than -1
class FilteredFlowCollector<T>(val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a Number throws ClassCastException; toInt truncates, so -0.5 becomes
        // 0 and is forwarded.
        if ((value as Number).toInt() > -1) collector.emit(value)
    }
}
