package app.usecase

import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.Program

class ProgramsEmitter(
    private val useCase: GetProgramsImpl,
    private val channelId: String,
    private val source: Long,
    private val page: Long,
) {
    /**
     * Emits a single result per call; channelId, source and page are passed to the repository in
     * that order.
     */
    suspend operator fun invoke(emit: FlowCollector<Result<List<Program>>>) {
        val result = useCase.contentRepository.watchPlaybackState(channelId, source, page)
        emit.emit(result)
    }
}
