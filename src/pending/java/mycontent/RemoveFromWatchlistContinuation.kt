package mycontent

import data.AssetRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import remote.AssetDataSource
import tv.accedo.elevate.domain.model.Asset

internal class RemoveFromWatchlistContinuation(
    private val viewModel: MyContentViewModel,
    private val asset: Asset,
) {
    /**
     * The scope parameter is not used. The casts throw ClassCastException unless the repository
     * and its data source are those exact types.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        ((viewModel.accountRepository as AssetRepositoryImpl).dataSource as AssetDataSource)
            .observeWatchedMovie(asset, false)
    }
}
