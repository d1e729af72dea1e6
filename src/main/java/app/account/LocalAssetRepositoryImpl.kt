/*
 * Exposes a user's watched and favorite assets as flows that follow the signed-in user, and
 * records favorite changes on the middleware and then on the device. Each observe method reads
 * credentials from the account scope, turns them into a user-id flow and passes it through
 * transformLatest. Whenever a new id arrives, the running local query is cancelled and a fresh one
 * is started.
 */
package app.account

import app.datasource.MiddlewareDataSource
import app.repository.AssetRepository
import app.repository.AuthRepository
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext
import tv.accedo.elevate.data.local.datasource.LocalDataSourceImpl
import tv.accedo.elevate.domain.model.Asset

class LocalAssetRepositoryImpl(
    localDataSource: LocalDataSourceImpl,
    val middlewareDataSource: MiddlewareDataSource,
    val accountRepository: AuthRepository,
) : AssetRepository {
    /**
     * Public so WatchedMovieFlatMapLatest can run the movie query against it.
     */
    val localDataSource: LocalDataSourceImpl = localDataSource

    /**
     * Signing out emits an empty id, which cancels the current emitAll and restarts the query with
     * false.
     */
    override fun observeWatchedMovie(id: String) =
        WatchedMovieUserIdFlow(accountRepository.getScope()).transformLatest { value ->
            WatchedMovieFlatMapLatest(this, value, this@LocalAssetRepositoryImpl, id)
        }

    override fun observeWatchedEpisodes(showId: String) =
        WatchedEpisodesUserIdFlow(accountRepository.getScope()).transformLatest(ObserveWatchedEpisodesLambda(this, showId))

    override fun observeWatchedAssets() = WatchedAssetsUserIdFlow(accountRepository.getScope()).transformLatest(ObserveWatchedAssetsLambda(this))

    override fun observeFavoriteAssets() = FavoriteAssetsUserIdFlow(accountRepository.getScope()).transformLatest(ObserveFavoriteAssetsLambda(this))

    override fun observeFavoriteContent(id: String) =
        FavoriteContentUserIdFlow(accountRepository.getScope()).transformLatest(ObserveFavoriteContentLambda(this, id))

    /**
     * Every credentials value is wrapped in Result.success, so this flow carries no failures of
     * its own.
     */
    override fun watchProfileInMoviePlayback() = accountRepository.getScope().map { Result.success(it) }

    /**
     * The flag comes from profileId, not the account scope. A null row becomes a failure holding
     * the id, so callers get an error instead of null.
     */
    override fun getRecentlyWatchedMovie(id: String, profileId: String) =
        localDataSource.observeWatchedMovie(id, profileId.isNotEmpty()).map { movie ->
            if (movie != null) Result.success(movie) else Result.failure(NoSuchElementException(id))
        }

    /**
     * The remote favorite call runs first, then the local copy is updated; once begun, both finish even when the
     * caller's scope ends (a screen left while the call is out), so the device keeps what the server holds.
     */
    override suspend fun updateFavorite(asset: Asset, favorite: Boolean) = withContext(NonCancellable) {
        if (favorite) {
            middlewareDataSource.addFavorite(asset.id)
        } else {
            middlewareDataSource.removeFavorite(asset.id)
        }

        // Credentials are read after the remote call. An empty userId stores the change as not
        // logged in.
        val userCredentials = accountRepository.getUserCredentials()
        localDataSource.updateFavorite(
            asset = asset,
            isFavorite = favorite,
            loggedInUser = userCredentials.userId.isNotEmpty(),
        )
    }
}
