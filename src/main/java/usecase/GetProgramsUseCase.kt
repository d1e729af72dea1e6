/*
 * A single-method interface; the flow's element type carries failures as Result values.
 */
package usecase

import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.Program

/** A channel's programmes between two instants (epoch milliseconds), each load answered as a Result. */
interface GetProgramsUseCase {
    fun fetchProgramsDetail(channelId: String, startTime: Long, endTime: Long): Flow<Result<List<Program>>>
}
