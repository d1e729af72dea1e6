package app.usecase

import app.auth.ContentPlaybackUseCase
import app.repository.ContentRepository

/**
 * Holds the content repository for playback lookups; its TV-show search runs through SearchShowsFlow.
 */
class ContentPlaybackUseCaseImpl(val contentRepository: ContentRepository) :
    ContentPlaybackUseCase {
    override fun searchShows(query: String, page: Int, language: String) = SearchShowsFlow(this, query, page, language)
}
