/*
 * Picks one program from the playback-state list of the owning use case's content repository and
 * emits the outcome once.
 */
package app.usecase

import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.Program
import app.clock.Clock2 as TimeUtils

class ProgramMatchEmitter(
    private val useCase: GetProgramDetailsImpl,
    private val programId: String,
    private val channelId: Long,
    private val indexId: Long,
    private val scheduleId: String?,
) {
    suspend operator fun invoke(emit: FlowCollector<Result<Program>>) {
        // first throws when nothing matches, and mapCatching turns that into a failure Result.
        val result = useCase.contentRepository.watchPlaybackState().mapCatching<Program, List<Program>> { items ->
            // Match by media id when one is given, otherwise take the program airing now.
            if (!scheduleId.isNullOrEmpty()) {
                items.first { it.mediaId == scheduleId }
            } else {
                items.first {
                    // The range includes both ends, so with start 1000, end 2000 and now 2000 the
                    // program matches, and on a shared boundary the earlier list entry wins.
                    TimeUtils.currentTimeMillis() in it.startTime..it.endTime
                }
            }
        }
        emit.emit(result)
    }
}
