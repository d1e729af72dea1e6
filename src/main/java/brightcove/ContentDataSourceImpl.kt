/*
 * Fetches content through two lazily built clients: an OVP service for playlists, videos, seasons
 * and episodes, and a recommendation API for recommendations and search. Each fetch runs on the
 * injected dispatcher inside runCatchingWithLog, which yields the Result it returns. OVP records
 * pass through AssetMapper and are cast to the expected domain subtype, while recommendation
 * results are sorted by rank and mapped through ContentMapper. refresh reloads channel info for
 * the locale code stored in contentSource.
 */
package brightcove

import androidx.core.net.toUri
import app.jump.model.Result as ContentItem
import app.repository2.ContentCacheSource
import app.datasource.ContentDataSource
import app.repository2.LocalUserAuthDataSource
import app.content.mapper.ContentMapper
import kotlinx.coroutines.CoroutineDispatcher
import app.datastore.ApplicationConfigurationDataSource
import mapper.AssetMapper
import app.model.PagedResult
import app.preferences.AppPreferences
import kotlinx.coroutines.withContext
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.Season
import tv.accedo.elevate.domain.model.Show

class ContentDataSourceImpl(
    private val dispatcher: CoroutineDispatcher,
    internal val appPreferences: AppPreferences,
    internal val contentSource: ContentCacheSource,
    internal val userDataSource: ApplicationConfigurationDataSource,
    private val assetToDomainMapper: AssetMapper,
    private val resultToDomainMapper: ContentMapper,
    internal val localUserAuthDataSource: LocalUserAuthDataSource,
) : ContentDataSource {

    /**
     * Built on first use by a provider that receives this instance, then invoked once; the same
     * client is reused for the life of this object.
     */
    private val recommendationApi by lazy { JumpTvConfigProvider(this)() }

    private val service by lazy { DataSourceOvpConfigProvider(this)() }

    /**
     * Loads one slice of assets, skip items in and up to size long, for a URI-style query on the
     * dispatcher.
     */
    private suspend fun queryContentPage(
        query: String,
        skip: Int,
        size: Int
    ): Result<List<Asset>> = withContext(dispatcher) {
        runCatchingWithLog {
            // The query string's URI scheme picks the backend; a brightcove:// query names an OVP
            // playlist by its host part, and any other scheme makes error() throw
            // IllegalStateException.
            when (query.toUri().scheme) {
                "brightcove" -> service.getPlaylist(
                    query.toUri().host.orEmpty(),
                    skip,
                    size
                )
                        .map { assetToDomainMapper.toAsset(it) }

                else -> error("unsupported query type")
            }.mapNotNull { query ->
                return@mapNotNull query
            }
        }
    }

    override suspend fun fetchAssetRecommendations(
        blacklistId: String,
        region: String,
        market: String
    ): Result<List<Any>> = withContext(dispatcher) {
        return@withContext withContext(dispatcher) {
            runCatchingWithLog {
                val result = recommendationApi.getAssetRecommendations(
                    blacklistId,
                    region,
                    market
                ).result
                // sortedWith is stable, so items with equal rank keep the order the API returned
                // them in.
                result.sortedWith(AssetRecommendationOrderComparator())
                    .map(resultToDomainMapper::mapContent)
            }
        }
    }

    override suspend fun fetchContentFromQuery(
        query: String,
        skip: Int,
        size: Int
    ): Result<PagedResult<Asset>> = withContext(dispatcher) {
        return@withContext queryContentPage(
            query = query,
            skip = skip,
            size = size
        ).mapCatching { assets ->
            PagedResult(
                page = skip,
                results = assets,
                hasMore = when {
                    // With a positive size, an empty page already fails the next check, so this
                    // branch only decides when size is zero or negative, e.g. size 0 with skip 10
                    // gives false where the next check would give true.
                    assets.isEmpty() && skip > 0 -> {
                        false
                    }
                    // A short page means the source ran out: size 20 returning 7 assets gives
                    // hasMore false, while a full 20 gives true even if nothing follows.
                    assets.size < size -> {
                        false
                    }
                    else -> true
                }
            )
        }
    }

    override suspend fun fetchEpisode(programmeId: String): Result<Episode> = withContext(dispatcher) {
        return@withContext runCatchingWithLog {
            val result = service.getVideo(programmeId)
            // The cast throws ClassCastException when the mapped asset is not an Episode; it is
            // thrown inside runCatchingWithLog.
            assetToDomainMapper.toAsset(result) as Episode
        }
    }

    override suspend fun fetchEpisodesBySeasonId(
        carouselId: String,
        seasonId: String
    ): Result<List<Episode>> = withContext(dispatcher) {
        return@withContext runCatchingWithLog {
            val result = service.getEpisodes(carouselId, seasonId)
            // Episodes are ordered by episodeNumber ascending after mapping, regardless of the
            // order getEpisodes returned them in.
            result.map { raw -> assetToDomainMapper.toAsset(raw) as Episode }
                .sortedWith(EpisodeNumberComparator())
        }
    }

    override suspend fun fetchMovie(programmeId: String): Result<Movie> = withContext(dispatcher) {
        return@withContext runCatchingWithLog {
            // Uses the same getVideo call as fetchEpisode; only the expected subtype differs, so a
            // video that maps to another type makes the cast throw.
            val result = service.getVideo(programmeId)
            assetToDomainMapper.toAsset(result) as Movie
        }
    }

    override suspend fun fetchRecommendations(
        programmeId: String,
        region: String,
        market: String
    ): Result<List<Any>> = withContext(dispatcher) {
        return@withContext runCatchingWithLog {
            val result = recommendationApi.getRecommendations(
                programmeId,
                region,
                market
            ).result
            result.sortedWith(RecommendationOrderComparator())
                .map(resultToDomainMapper::mapContent)
        }
    }

    override suspend fun fetchSearch(
        query: String,
        region: String,
        market: String
    ): Result<List<Any>> = withContext(dispatcher) {
        return@withContext withContext(dispatcher) {
            runCatchingWithLog {
                val result = recommendationApi.getSearch(
                    query,
                    region,
                    market
                ).result
                result.sortedWith(SearchOrderComparator())
                    .map(resultToDomainMapper::mapContent)
            }
        }
    }

    // The client decodes videos for one locale; getChannelInfo rebuilds it for the one now stored.
    override suspend fun refresh() = service.getChannelInfo(contentSource.getLocaleCode())

    /**
     * The whole body, including both dispatcher switches, runs inside runCatchingWithLog, so a
     * failure in either request fails the Result.
     */
    override suspend fun fetchShow(carouselId: String): Result<Show> {
        return runCatchingWithLog {
            val show = withContext(dispatcher) {
                assetToDomainMapper.toAsset(service.getVideo(carouselId)) as Show
            }
            // Seasons are requested after the show itself; each raw season must map to a Season or
            // the cast throws.
            val carouselSeasons = withContext(dispatcher) {
                service.getSeasons(carouselId)
                    .map { rawSeason ->
                        assetToDomainMapper.toAsset(
                            rawSeason
                        ) as Season
                    }
            }
            // seasonCount is taken from the fetched list, so three seasons give seasonCount 3
            // whatever the mapper set on show.
            show.copy(
                seasonCount = carouselSeasons.size,
                seasons = carouselSeasons
            )
        }
    }

    /**
     * This comparator and the two below it all order by rank ascending through compareValues; each
     * is used by a different fetch.
     */
    private class AssetRecommendationOrderComparator : Comparator<ContentItem> {
        override fun compare(o1: ContentItem, o2: ContentItem): Int = compareValues(o1.rank, o2.rank)
    }

    private class EpisodeNumberComparator : Comparator<Episode> {
        override fun compare(o1: Episode, o2: Episode): Int = compareValues(o1.episodeNumber, o2.episodeNumber)
    }

    private class RecommendationOrderComparator : Comparator<ContentItem> {
        override fun compare(o1: ContentItem, o2: ContentItem): Int = compareValues(o1.rank, o2.rank)
    }

    private class SearchOrderComparator : Comparator<ContentItem> {
        override fun compare(o1: ContentItem, o2: ContentItem): Int = compareValues(o1.rank, o2.rank)
    }

}
