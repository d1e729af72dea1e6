/*
 * Emits a single Result per call, read through the downloads watch of the owning use case's
 * content repository.
 */
package app.usecase

import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.Channel

class ProgramDetailsEmitter(
    private val useCase: GetProgramDetailsImpl,
    private val programId: String,
) {
    suspend operator fun invoke(emit: FlowCollector<Result<Channel>>) {
        val result = useCase.contentRepository.watchDownloads()
        emit.emit(result)
    }
}
