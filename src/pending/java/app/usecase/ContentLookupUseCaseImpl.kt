/*
 * Holds a content repository but declares no members of its own.
 */
package app.usecase

import app.auth.ContentLookupUseCase
import app.repository.ContentRepository

class ContentLookupUseCaseImpl(private val contentRepository: ContentRepository) :
    ContentLookupUseCase {

}
