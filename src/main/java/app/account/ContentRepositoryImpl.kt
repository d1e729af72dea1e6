/*
 * Serves content lookups by forwarding most calls to a remote content data source, adding the
 * current user's id from the auth repository and passing an empty string when no profile is given.
 * List results come back as Result values: the items are narrowed by type with filterIsInstance
 * and wrapped in PagedResult. On construction the class watches the auth scope. Each time the user
 * id changes, it cancels the previous refresh job and starts a new one on the given dispatcher,
 * and clearCache does the same.
 */
package app.account

import app.datastore.ApplicationConfigurationDataSource
import app.datasource.ContentDataSource
import app.repository2.LocalDataSource
import app.datasource.MiddlewareDataSource
import app.datastore.ApplicationConfigurationDataSourceImpl
import app.model.PagedResult
import app.repository.AuthRepository
import app.repository.ContentRepository
import brightcove.ContentDataSourceImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tv.accedo.elevate.data.local.datasource.LocalDataSourceImpl
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.model.ShowSubType

class ContentRepositoryImpl(
    private val applicationScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val middlewareDataSource: MiddlewareDataSource,
    localDataSource: LocalDataSourceImpl,
    remoteDataSource: ContentDataSourceImpl,
    appSettings: ApplicationConfigurationDataSourceImpl,
    private val accountRepository: AuthRepository,
) : ContentRepository {
    /**
     * The constructor receives concrete implementations, and these fields store them under their
     * interface types, so the rest of the class calls only interface members.
     */
    private val localDataSource: LocalDataSource = localDataSource
    private val remoteDataSource: ContentDataSource = remoteDataSource
    private val appSettings: ApplicationConfigurationDataSource = appSettings

    /**
     * Holds the latest job started by the user-id watcher or by clearCache; each start cancels the
     * previous job first, so at most one such job is tracked.
     */
    private var refreshJob: Job? = null

    override val isAutoplayEnabled: Boolean? get() = true

    init {
        // The first user id emitted always starts a job, and distinctUntilChanged keeps repeated
        // emissions of the same id from restarting it; launchIn ties the collection to
        // applicationScope.
        accountRepository.getScope()
            .map { it.userId }
            .distinctUntilChanged()
            .onEach {
                refreshJob?.cancel()
                refreshJob = applicationScope.launch(dispatcher) {
                }
            }
            .launchIn(applicationScope)
    }

    /**
     * hasMore is always false here, so callers receive recommendations as a single page.
     */
    override suspend fun getRecommendations(
        contentId: String,
        profile: String?,
    ): Result<PagedResult<Asset>> {
        val userData = accountRepository.getUserCredentials()
        return remoteDataSource.fetchRecommendations(
            userData.userId,
            contentId,
            profile.orEmpty(),
        ).mapCatching { PagedResult(it.filterIsInstance<Asset>(), hasMore = false) }
    }

    override suspend fun searchAssets(
        query: String,
        profile: String?,
    ): Result<PagedResult<Asset>> {
        val userData = accountRepository.getUserCredentials()
        // The size checked is the raw list before filtering, so with a limit of 20, twenty
        // returned items give hasMore true even if fewer of them are Assets.
        return remoteDataSource.fetchAssetRecommendations(
            userData.userId,
            query,
            profile.orEmpty(),
        ).mapCatching { assets ->
            // A full page means more items may be available
            PagedResult(assets.filterIsInstance<Asset>(), hasMore = assets.size >= getMaxRetries())
        }
    }

    override suspend fun getAssets(
        query: String,
        offset: Int,
        count: Int,
    ): Result<PagedResult<Asset>> {
        // offset and count map directly to skip and size, and the data source's Result is returned
        // unchanged.
        return remoteDataSource.fetchContentFromQuery(
            query = query,
            skip = offset,
            size = count,
        )
    }

    /**
     * The failure is returned, not thrown, so callers must inspect the Result.
     */
    override fun watchContinueWatching(): Result<Nothing> {
        return Result.failure(NotImplementedError())
    }

    override fun watchDownloads(): Result<Nothing> {
        return Result.failure(NotImplementedError())
    }

    override suspend fun getMovie(id: String): Result<Movie> {
        return remoteDataSource.fetchMovie(id)
    }

    override suspend fun getShow(id: String): Result<Show> {
        return remoteDataSource.fetchShow(id)
    }

    override suspend fun getEpisode(id: String): Result<Episode> {
        return remoteDataSource.fetchEpisode(id)
    }

    /**
     * A null showId is sent as an empty string.
     */
    override suspend fun getSeasonEpisodes(seasonId: String, showId: String?): Result<List<Episode>> {
        return remoteDataSource.fetchEpisodesBySeasonId(seasonId, showId.orEmpty())
    }

    override fun clearCache() {
        refreshJob?.cancel()
        refreshJob = applicationScope.launch(dispatcher) {
        }
    }

    override fun watchFavorites(): Result<Nothing> {
        return Result.failure(NotImplementedError())
    }

    /**
     * Searches with id as the query, keeps only Show items whose subtype is SERIES, and
     * mapCatching turns any exception from that mapping into a failure.
     */
    override suspend fun addFavorite(id: String, profile: String?) = remoteDataSource.fetchSearch(accountRepository.getUserCredentials().userId, id, profile.orEmpty()).mapCatching { PagedResult(it.filterIsInstance<Show>().filter { it.subtype == ShowSubType.SERIES }) }

    /**
     * Same search as addFavorite, but keeps only shows of subtype TV_SHOW.
     */
    override suspend fun removeFavorite(id: String, profile: String?) = remoteDataSource.fetchSearch(accountRepository.getUserCredentials().userId, id, profile.orEmpty()).mapCatching { PagedResult(it.filterIsInstance<Show>().filter { it.subtype == ShowSubType.TV_SHOW }) }

    override fun watchWatchlist(): Result<Nothing> {
        return Result.failure(NotImplementedError())
    }

    override fun watchPlaybackState(): Result<Nothing> {
        return Result.failure(NotImplementedError())
    }

    /**
     * Same search call, keeping only Movie items.
     */
    override suspend fun updateWatchProgress(id: String, profile: String?) = remoteDataSource.fetchSearch(accountRepository.getUserCredentials().userId, id, profile.orEmpty()).mapCatching { PagedResult(it.filterIsInstance<Movie>()) }

    /**
     * Reads the application configuration on every call; searchAssets compares its result size
     * against this carouselDisplayLimit.
     */
    override fun getMaxRetries(): Int {
        val appSettings = appSettings.getApplicationConfiguration()
        return appSettings.carouselDisplayLimit
    }

    override suspend fun refreshContent() {
        remoteDataSource.refresh()
    }
}
