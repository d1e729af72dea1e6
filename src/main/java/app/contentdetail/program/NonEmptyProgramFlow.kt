/*
 * Passes on only programmes whose id is non-empty and drops the rest without emitting anything.
 * Fed from ProgramMapFlow, it keeps the view model's combine from building actions until a
 * programme with an id is in state.
 */
package app.contentdetail.program

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.Program

internal class NonEmptyProgramFlow(private val upstream: ProgramMapFlow) : Flow<Program> {

    override suspend fun collect(collector: FlowCollector<Program>) {
        upstream.collect(ProgramFilterCollector(collector))
    }

    internal class ProgramFilterCollector<T>(private val downstream: FlowCollector<Program>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            val program = value as Program
            if (program.id.length > 0) {
                downstream.emit(program)
            }
        }
    }
}
