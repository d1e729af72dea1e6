/*
 * Adapter that forwards each asset it receives to the receiver's navigateToDetail.
 */
package app.navigation2

import app.navigation.AppNavigator
import tv.accedo.elevate.domain.model.Asset

class NavigateToDetailFunctionRef(
    private val receiver: AppNavigator
) : (Asset) -> Unit {
    override fun invoke(p1: Asset) = receiver.navigateToDetail(p1)
}
