/*
 * Returns an Asset handler that forwards each asset to navigator.navigateToDetail.
 */
package app.navigation2

import app.navigation.AppNavigator
import tv.accedo.elevate.domain.model.Asset

fun useNavigateDetailHandlerFour(navigator: AppNavigator): (Asset) -> Unit = {
    navigator.navigateToDetail(it)
}
