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
     * Emits a single result per call: the repository's playback-state watch, which takes no
     * arguments, so channelId, source and page are not passed on.
     */
    suspend operator fun invoke(emit: FlowCollector<Result<List<Program>>>) {
        val result = useCase.contentRepository.watchPlaybackState()
        emit.emit(result)
    }
}
