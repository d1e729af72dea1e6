/*
 * Every fetch suspends and returns a Result. Recommendations and search take a region and a market
 * and return untyped List<Any>, so callers must cast the elements. Single titles come back as
 * typed Episode, Movie or Show. fetchContentFromQuery returns a PagedResult selected by skip and
 * size.
 */
package app.datasource

import app.model.PagedResult
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.Show

/** The catalogue's remote source: the OVP for titles and playlists, the JumpTV API for search and recommendations. */
interface ContentDataSource {
    suspend fun fetchAssetRecommendations(blacklistId: String, region: String, market: String): Result<List<Any>>

    suspend fun fetchContentFromQuery(query: String, skip: Int, size: Int): Result<PagedResult<Asset>>

    suspend fun fetchEpisode(programmeId: String): Result<Episode>

    suspend fun fetchEpisodesBySeasonId(carouselId: String, seasonId: String): Result<List<Episode>>

    suspend fun fetchMovie(programmeId: String): Result<Movie>

    suspend fun fetchRecommendations(programmeId: String, region: String, market: String): Result<List<Any>>

    suspend fun fetchSearch(query: String, region: String, market: String): Result<List<Any>>

    suspend fun fetchShow(carouselId: String): Result<Show>

    /** Rebuilds the catalogue client for the stored locale (after a language change). */
    suspend fun refresh()
}
