package mycontent

import kotlinx.coroutines.CoroutineScope
import tv.accedo.elevate.domain.model.Asset

internal class RemoveFromWatchlistContinuation(
    private val viewModel: MyContentViewModel,
    private val asset: Asset,
) {
    /**
     * The scope parameter is not used. The favourite goes from the middleware and the device.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.accountRepository.updateFavorite(asset, false)
    }
}
