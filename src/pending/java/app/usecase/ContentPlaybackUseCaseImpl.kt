package app.usecase

import app.auth.ContentPlaybackUseCase
import app.repository.ContentRepository

/**
 * Holds the content repository for playback lookups; no member is declared in this class body.
 */
class ContentPlaybackUseCaseImpl(private val contentRepository: ContentRepository) :
    ContentPlaybackUseCase
