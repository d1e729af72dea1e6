package app.usecase

import tv.accedo.elevate.domain.model.Channel
import tv.accedo.elevate.domain.model.Program

class ProgramChannelCombiner {
    suspend operator fun invoke(
        channelResult: Result<Channel?>,
        programResult: Result<Program?>,
        entitlementResult: Boolean,
    ): Result<Pair<Channel, Program>> {
        // A failed Result and a successful null are treated the same here: both give no value.
        val program = programResult.getOrNull()
        val channel = channelResult.getOrNull()
        if (program != null && channel != null) {
            // isFavorite is overwritten from the channel's stored favourite flag whatever the
            // channel held before.
            return Result.success(channel.copy(isFavorite = entitlementResult) to program)
        }
        // The cause of either failed input is not carried over into this failure.
        return Result.failure(IllegalStateException())
    }
}
