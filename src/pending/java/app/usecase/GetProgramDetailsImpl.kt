package app.usecase

import auth.ProgramDetails
import app.repository.AssetRepository
import app.repository.ContentRepository

/**
 * Exposes both repositories publicly so the emitter classes can call them directly.
 */
class GetProgramDetailsImpl(
    val channelRepository: AssetRepository,
    val contentRepository: ContentRepository,
) : ProgramDetails
