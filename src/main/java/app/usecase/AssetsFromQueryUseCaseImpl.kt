/*
 * Each call builds a new AssetsFromQueryFlow, which reads the public contentRepository, so nothing
 * is fetched until it is collected.
 */
package app.usecase

import app.auth.AssetsFromQueryUseCase
import app.repository.ContentRepository

class AssetsFromQueryUseCaseImpl(
    val contentRepository: ContentRepository,
) : AssetsFromQueryUseCase {
    override fun getAssetsFromQuery(query: String, offset: Int, limit: Int) = AssetsFromQueryFlow(this, query, offset, limit)
}
