/*
 * Turns a removal request for an asset into an OnRemoveFromWatchList event on the view model.
 */
package mycontent

import tv.accedo.elevate.domain.model.Asset

class DispatchAssetLambda(
    private val viewModel: MyContentViewModel
) : Function1<Asset, Unit> {
    override fun invoke(it: Asset) = viewModel
        .onEvent(MyContentEvent.OnRemoveFromWatchList(it))
}
