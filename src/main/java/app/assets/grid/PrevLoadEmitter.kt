/*
 * Collects Booleans and calls onLoadMore on each emitted value, whatever that value is.
 */
package app.assets.grid

import kotlinx.coroutines.flow.FlowCollector

class PrevLoadEmitter(val onLoadMore: () -> Unit) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onLoadMore()
    }
}
