/*
 * Contract for loading a channel and a programme together as a flow.
 */
package auth

import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.Channel
import tv.accedo.elevate.domain.model.Program

/** A programme with its channel (the programme airing now when no programme id is given), updated with the channel's favourite state. */
interface ProgramDetails {
    /**
     * Each emission pairs the channel with the programme inside a Result.
     */
    operator fun invoke(channelId: String, programId: String?, startTime: Long, endTime: Long): Flow<Result<Pair<Channel, Program>>>
}
