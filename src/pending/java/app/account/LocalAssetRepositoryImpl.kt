package app.account

import datasource.LocalDataSource
import datasource.MiddlewareDataSource
import app.repository.AssetRepository
import app.repository.AuthRepository
import kotlinx.coroutines.flow.transformLatest
import tv.accedo.elevate.data.local.datasource.LocalDataSourceImpl
import tv.accedo.elevate.domain.model.Asset

class LocalAssetRepositoryImpl(
    localDataSource: LocalDataSourceImpl,
    val middlewareDataSource: MiddlewareDataSource,
    val accountRepository: AuthRepository,
) : AssetRepository {
    val localDataSource: LocalDataSource = localDataSource

    /**
     * transformLatest cancels the previous lookup whenever the account scope emits again.
     */
    override fun observeAsset(id: String) =
        AccountMappedFlow(accountRepository.getScope()).transformLatest { value ->
            AccountFlatMapLatest(this, value, this@LocalAssetRepositoryImpl, id)
        }

    /**
     * The remote favorite call runs first, then the local copy is updated.
     */
    override suspend fun updateFavorite(asset: Asset, favorite: Boolean) {
        if (favorite) {
            middlewareDataSource.addFavorite(asset.id)
        } else {
            middlewareDataSource.removeFavorite(asset.id)
        }

        // A non-empty user id marks the local change as authenticated; an empty id stores it
        // unauthenticated.
        val userCredentials = accountRepository.getUserCredentials()
        localDataSource.updateFavorite(
            asset = asset,
            favorite = favorite,
            authenticated = userCredentials.userId.isNotEmpty(),
        )
    }
}
