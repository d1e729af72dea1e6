/*
 * Implements ContentRepositoryUseCaseApi around a ContentRepository supplied at construction.
 */
package app.usecase

import app.repository.ContentRepository

class ContentRepositoryUseCase(
    private val contentRepository: ContentRepository,
) : ContentRepositoryUseCaseApi
