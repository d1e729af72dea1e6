/*
 * Maps every view state emitted by the given state flow to its programme. The unchecked cast in
 * the collector relies on the flow carrying only ProgramDetailsViewState, which the constructor's
 * parameter type ensures.
 */
package app.contentdetail.program

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import tv.accedo.elevate.domain.model.Program

class ProgramMapFlow(private val upstream: MutableStateFlow<ProgramDetailsViewState>) : Flow<Program> {

    override suspend fun collect(collector: FlowCollector<Program>) {
        upstream.collect(ProgramMapCollector(collector))
    }

    class ProgramMapCollector<T>(val downstream: FlowCollector<Program>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            downstream.emit((value as ProgramDetailsViewState).program)
        }
    }
}
