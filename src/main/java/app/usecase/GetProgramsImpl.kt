/*
 * Backs GetProgramsUseCase with a cold flow over the content repository.
 */
package app.usecase

import app.repository.ContentRepository
import kotlinx.coroutines.flow.flow
import usecase.GetProgramsUseCase

/** The guide's programme loads over the catalogue: each collection runs ProgramsEmitter once. */
class GetProgramsImpl(
    val contentRepository: ContentRepository
) : GetProgramsUseCase {
    /**
     * Each collection builds a new ProgramsEmitter with the channel and the time range and runs it
     * against that collector.
     */
    override fun fetchProgramsDetail(channelId: String, startTime: Long, endTime: Long) =
        flow { ProgramsEmitter(this@GetProgramsImpl, channelId, startTime, endTime)(this) }
}
