/*
 * Each call builds a new ShowsByCategoryFlow, passing itself so the flow can reach
 * contentRepository.
 */
package app.usecase

import app.repository.ContentRepository

class GetShowsByCategoryImpl (
    val contentRepository: ContentRepository
) : GetShowsByCategory {
    override fun getShowsByCategory(categoryId: String, page: Int) = ShowsByCategoryFlow(this, categoryId, page)
}
