package app.usecase

import app.auth.ContentHolder
import app.repository.ContentRepository

/**
 * Keeps a private ContentRepository reference and declares no members of its own.
 */
class ContentRepositoryHolder(
    private val contentRepository: ContentRepository,
) : ContentHolder
