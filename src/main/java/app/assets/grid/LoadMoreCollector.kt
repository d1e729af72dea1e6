/** Passes only true load-more flags on to the paging emitter (the filter in front of LoadMoreEmitter / PrevLoadEmitter). */
package app.assets.grid

import kotlinx.coroutines.flow.FlowCollector

class LoadMoreCollector(private val emitter: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // false is dropped: false, true, false reaching this collector passes a single true on.
        if (value) emitter.emit(value)
    }
}
