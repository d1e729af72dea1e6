/*
 * Implements the series search of SeriesRepository over the content repository.
 */
package app.usecase

import app.repository.ContentRepository
import repository.SeriesRepository

/** The series search over the catalogue; contentRepository is public so SearchSeriesInvoke can reach it. */
class SearchSeriesImpl(
    val contentRepository: ContentRepository
) : SeriesRepository {
    /**
     * Each call builds a new SearchSeriesInvoke with the query, page and language and invokes it
     * at once.
     */
    override fun searchSeries(query: String, page: Int, language: String) = SearchSeriesInvoke(this, query, page, language)()
}
