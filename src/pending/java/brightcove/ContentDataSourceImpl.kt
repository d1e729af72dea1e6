package brightcove

import androidx.core.net.toUri
import app.content.api.AssetListResponse
import app.content.api.ContentItem
import app.content.datasource.ContentCacheSource
import app.content.datasource.ContentDataSource
import app.content.datasource.LocalUserAuthDataSource
import app.content.mapper.ContentMapper
import app.coroutines.IoDispatcher
import app.datastore.ApplicationConfigurationDataSource
import app.mapper.AssetMapper
import app.paging.PagedResult
import app.preferences.AppPreferences
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.Show

/**
 * Serves content for the app from a channel service and a recommendation API, handing every result
 * back as a Result instead of throwing.
 */
class ContentDataSourceImpl(
    private val dispatcher: IoDispatcher,
    private val appPreferences: AppPreferences,
    private val contentSource: ContentCacheSource,
    private val userDataSource: ApplicationConfigurationDataSource,
    private val assetToDomainMapper: AssetMapper,
    private val resultToDomainMapper: ContentMapper,
    private val localUserAuthDataSource: LocalUserAuthDataSource,
) : ContentDataSource {

    /**
     * Lazy, so the recommendation host, app instance id and access token are read once, on first
     * use; later changes to them are not seen by this instance.
     */
    private val recommendationApi by lazy {
        RecommendationApi(
            host = appPreferences.recommendationHost,
            dispatcher = dispatcher,
            appUuid = userDataSource.getApplicationInstanceId(),
            accessToken = localUserAuthDataSource.getToken(),
            cacheSource = contentSource
        )
    }

    /**
     * The channel API host is read once, when the service is first used.
     */
    private val service by lazy { ChannelRepositoryImpl(appPreferences.channelApiHost) }

    private suspend fun queryContentPage(
        query: String,
        skip: Int,
        size: Int
    ): Result<List<Asset>> = withContext(dispatcher) {
        runCatchingWithLog {
            // The query string's URI scheme picks the backend; any scheme other than brightcove,
            // api or query makes error() throw IllegalStateException.
            when (query.toUri().scheme) {
                "brightcove" -> service.fetchPlaylist(
                    playListId = query,
                    skip = skip,
                    size = size
                )
                        .asResultList(dispatcher)
                        .map { assetToDomainMapper.toAsset(it) }

                "api" -> service.fetchFeed(skip)
                        .mapCatching { AssetListResponse(it.data) }
                        .asResultList(dispatcher, flowOf(query)) { _, response ->
                            return@asResultList Result.success(response)
                        } ?: emptyList()

                "query" -> service.findPrograms(query, skip, size)
                        .asResultList(dispatcher, flowOf(query)) { key, response ->
                            return@asResultList Result.success(response)
                        } ?: emptyList()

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
                val result = recommendationApi.fetchAssetRecommendations(
                    excludeAssetId = blacklistId,
                    region = region,
                    market = market
                ).result
                // Results are ordered by rank; equal ranks keep the API order because the sort is
                // stable.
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
        // The requested skip is echoed back in the PagedResult so the caller can work out the next
        // offset.
        return@withContext queryContentPage(
            query = query,
            skip = skip,
            size = size
        ).mapCatching { assets ->
            PagedResult(
                skip = skip,
                data = assets,
                hasMore = when {
                    // Paging ends on an empty page past the first, or on a short page: with size
                    // 20, a page of 12 assets gives hasMore false, and a full page of 20 gives
                    // true.
                    assets.isEmpty() && skip > 0 -> {
                        false
                    }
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
            // Episodes and movies are loaded by the same programme call and differ only in how the
            // result is mapped.
            val result = service.getProgramme(programmeId)
            assetToDomainMapper.toEpisode(result)
        }
    }

    override suspend fun fetchEpisodesBySeasonId(
        carouselId: String,
        seasonId: String
    ): Result<List<Episode>> = withContext(dispatcher) {
        return@withContext runCatchingWithLog {
            val result = service.getProgrammes(carouselId, seasonId)
            result.map { raw -> assetToDomainMapper.toEpisode(raw) }
                .sortedWith(EpisodeNumberComparator())
        }
    }

    override suspend fun fetchMovie(programmeId: String): Result<Movie> = withContext(dispatcher) {
        return@withContext runCatchingWithLog {
            val result = service.getProgramme(programmeId)
            assetToDomainMapper.toMovie(result)
        }
    }

    override suspend fun fetchRecommendations(
        programmeId: String,
        region: String,
        market: String
    ): Result<List<Any>> = withContext(dispatcher) {
        return@withContext runCatchingWithLog {
            val result = recommendationApi.fetchRecommendations(
                show_id = programmeId,
                region = region,
                market = market
            ).result
            // Same rank ordering as asset recommendations, so equal ranks stay in the order the
            // API sent them.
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
                val result = recommendationApi.fetchSearch(
                    query = query,
                    region = region,
                    market = market
                ).result
                // Search hits are ordered by rank before mapping, so the caller gets them
                // best-ranked first by the API's own rank values.
                result.sortedWith(SearchOrderComparator())
                    .map(resultToDomainMapper::mapContent)
            }
        }
    }

    override suspend fun fetchShow(carouselId: String): Result<Show> {
        return runCatchingWithLog {
            // The show is fetched before its seasons, so a failed show lookup stops the seasons
            // call from running.
            val show = withContext(dispatcher) {
                recommendationApi.fetchTvShow(carouselId)
            }
            val carouselSeasons = withContext(dispatcher) {
                recommendationApi.fetchTvShowSeasons(carouselId)
                    .map { rawSeason ->
                        assetToDomainMapper.toSeason(
                            carouselId = carouselId,
                            source = rawSeason
                        )
                    }
            }
            // seasonsCount is taken from the fetched season list, so it always matches the seasons
            // set next to it.
            show.copy(
                carouselId = carouselId,
                seasonsCount = carouselSeasons.size,
                seasons = carouselSeasons
            )
        }
    }

    private class AssetRecommendationOrderComparator : Comparator<ContentItem> {
        /**
         * compareValues sorts ascending and puts null before any value, so unranked items come
         * first.
         */
        override fun compare(o1: ContentItem, o2: ContentItem): Int = compareValues(o1.rank, o2.rank)
    }

    private class EpisodeNumberComparator : Comparator<Episode> {
        /**
         * Orders episodes by ascending episodeNumber; a null number sorts before all others.
         */
        override fun compare(o1: Episode, o2: Episode): Int = compareValues(o1.episodeNumber, o2.episodeNumber)
    }

    private class RecommendationOrderComparator : Comparator<ContentItem> {
        override fun compare(o1: ContentItem, o2: ContentItem): Int = compareValues(o1.rank, o2.rank)
    }

    private class SearchOrderComparator : Comparator<ContentItem> {
        override fun compare(o1: ContentItem, o2: ContentItem): Int = compareValues(o1.rank, o2.rank)
    }

}
