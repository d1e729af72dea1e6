/*
 * Collects Booleans and calls onLoadMore on every emitted value, ignoring the value itself.
 */
package app.assets.grid

import kotlinx.coroutines.flow.FlowCollector

class LoadMoreEmitter(val onLoadMore: () -> Unit) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onLoadMore()
    }

}
