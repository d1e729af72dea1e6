package app.usecase

import app.auth.ContentHolder
import app.repository.ContentRepository

/**
 * Keeps a ContentRepository reference and declares no members of its own.
 */
class ContentRepositoryHolder(
    val contentRepository: ContentRepository,
) : ContentHolder
