/*
 * Combines a one-shot channel lookup, a one-shot program match and the channel's favourite-state
 * flow into one channel-and-program Result. Because combine waits for the first value from each
 * source, output starts only once all three have emitted, and then repeats whenever the favourite
 * state changes.
 */
package app.usecase

import auth.ProgramDetails
import app.repository.AssetRepository
import app.repository.ContentRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import tv.accedo.elevate.domain.model.Channel
import tv.accedo.elevate.domain.model.Program

class GetProgramDetailsImpl(
    val channelRepository: AssetRepository,
    val contentRepository: ContentRepository,
) : ProgramDetails {
    override fun invoke(channelId: String, programId: String?, startTime: Long, endTime: Long) = combine(
        flow<Result<Channel>> { ProgramDetailsEmitter(this@GetProgramDetailsImpl, channelId)(this) },
        flow<Result<Program>> { ProgramMatchEmitter(this@GetProgramDetailsImpl, channelId, startTime, endTime, programId)(this) },
        channelRepository.observeFavoriteContent(channelId),
    ) { channel, program, isFavorite -> ProgramChannelCombiner()(channel, program, isFavorite) }
}
