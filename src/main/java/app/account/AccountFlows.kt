package app.account

import app.repository.AuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.account.UserCredentials

/** The watched-assets chain of the local asset repository as extension functions (WatchedAssetsUserIdFlow, ObserveWatchedAssetsLambda). */

/** The signed-in user's credentials as they change. */
fun AuthRepository.accountFlow(): Flow<UserCredentials> = getScope()

/** Each credentials emission mapped to its user id. */
fun Flow<UserCredentials>.watchedAssetsUserIdFlow(): Flow<String> = WatchedAssetsUserIdFlow(this)

/** The watched assets of the latest user id, switching when the id changes. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
fun Flow<String>.observeWatchedAssetsLambda(repository: LocalAssetRepositoryImpl): Flow<List<Asset>> =
    transformLatest(ObserveWatchedAssetsLambda(repository))
