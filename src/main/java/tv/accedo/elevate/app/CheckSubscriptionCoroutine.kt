/*
 * Launches a subscription refresh in the view model's scope when the package is free or the user
 * is logged out, and returns without waiting for it.
 */
package tv.accedo.elevate.app

import androidx.lifecycle.viewModelScope
import app.injection.SubscriptionRefreshTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CheckSubscriptionCoroutine(val activity: ElevateActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        if (viewModel.packageType.value.isFree() || !viewModel.authState.value.isLoggedIn
        ) {
            viewModel.viewModelScope.launch { SubscriptionRefreshTask(viewModel).run() }
        }
    }
}
